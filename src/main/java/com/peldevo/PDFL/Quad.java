/*
 * Exposes the four corners of a native quad as Point wrappers, each read fresh from native memory
 * on every call. The Quad owns its native object when it is built with cMemoryOwn true, as
 * QuadVector.get builds it.
 */
package com.peldevo.PDFL;

/**
 * Four corners of a quadrilateral in page space.
 */
public class Quad {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Quad(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Quad obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    // Children are disposed only for an owned quad on an explicit delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Quad(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Point getTopLeft() {
    // The corner is wrapped with ownership false, and a zero address yields null rather than a
    // wrapper.
    long cPtr = PDFLJNI.Quad_TopLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Point getTopRight() {
    long cPtr = PDFLJNI.Quad_TopRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Point getBottomLeft() {
    long cPtr = PDFLJNI.Quad_BottomLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Point getBottomRight() {
    long cPtr = PDFLJNI.Quad_BottomRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  private void DisposeChildren() {
    PDFLJNI.Quad_DisposeChildren(swigCPtr, this);
  }
}
