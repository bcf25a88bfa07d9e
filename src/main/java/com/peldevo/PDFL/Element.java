/*
 * Wraps a native element whose matrix, clip and bounding box are read or replaced through PDFLJNI.
 * translate, rotate and scale pass their numbers straight to native code, and clone produces a
 * further element natively. Lifetime follows an owner flag and a zeroed pointer, and delete(true)
 * calls DisposeChildren before freeing.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

public class Element {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Element(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Element obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if(disposeChildren) {
        DisposeChildren();
      }
      swigCMemOwn = false;
      PDFLJNI.delete_Element(swigCPtr);
    }
    swigCPtr = 0;
  }

  public Matrix getMatrix() {
    return PDFLJNI.Element_getMatrix(swigCPtr, this);
  }

  public void setMatrix(Matrix matrix) {
    PDFLJNI.Element_setMatrix(swigCPtr, this, Matrix.getCPtr(matrix), matrix);
  }

  public void translate(double x, double y) {
    PDFLJNI.Element_translate(swigCPtr, this, x, y);
  }

  public void rotate(double angle) {
    PDFLJNI.Element_rotate(swigCPtr, this, angle);
  }

  public void scale(double x, double y) {
    PDFLJNI.Element_scale(swigCPtr, this, x, y);
  }

  public void setClip(Clip parValue) {
    // A null clip is sent as pointer 0 together with null.
    PDFLJNI.Element_setClip(swigCPtr, this, Clip.getCPtr(parValue), parValue);
  }

  public Clip getClip() {
    return PDFLJNI.Element_getClip(swigCPtr, this);
  }

  /**
   * Overrides Object.clone without calling super.clone, so the copy comes from native code and no
   * CloneNotSupportedException can arise.
   */
  public Element clone() {
    return PDFLJNI.Element_clone__SWIG_0(swigCPtr, this);
  }

  public Element clone(EnumSet<ElementCloneFlags> flags) {
    // The flag set is ORed into one int, so an empty set and {NONE} both send 0.
    return PDFLJNI.Element_clone__SWIG_1(swigCPtr, this, ElementCloneFlags.FlagsToInt(flags));
  }

  public Rect getBoundingBox() {
    return PDFLJNI.Element_getBoundingBox(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Element_DisposeChildren(swigCPtr, this);
  }

}
