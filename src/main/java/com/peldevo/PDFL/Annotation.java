/*
 * Wraps a native annotation by address and ownership flag, forwarding each call to PDFLJNI with
 * that address and itself. delete() frees an owned object after disposing its children, while
 * finalization frees it without them.
 */
package com.peldevo.PDFL;

/**
 * Base class of the annotations of a page.
 */
public class Annotation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Annotation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Annotation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Clearing the ownership flag before the native delete, and zeroing the address after it, makes
   * repeat calls do nothing.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Annotation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates and writes an appearance state to an appearance stream object.
   *
   * @return A form XObject. You must call the Form delete() method to free the form that is
   *         returned.
   */
  public Form generateAppearance() {
    // The caller frees the returned Form with its own delete(), separately from this annotation.
    return PDFLJNI.Annotation_generateAppearance(swigCPtr, this);
  }

  public double getAnnotationFeatureLevel() {
    return PDFLJNI.Annotation_getAnnotationFeatureLevel(swigCPtr, this);
  }

  public void setAnnotationFeatureLevel(double featureLevel) {
    PDFLJNI.Annotation_setAnnotationFeatureLevel(swigCPtr, this, featureLevel);
  }

  private void DisposeChildren() {
    PDFLJNI.Annotation_DisposeChildren(swigCPtr, this);
  }
}
