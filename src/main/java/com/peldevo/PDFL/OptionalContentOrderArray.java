/*
 * Holds a native optional content order array by its address and an ownership flag, and releases
 * it through delete() or, failing that, the finalizer.
 */
package com.peldevo.PDFL;

/**
 * The order in which optional content groups are shown.
 */
public class OptionalContentOrderArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected OptionalContentOrderArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentOrderArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // The finalizer passes false, so children are never disposed when the collector reclaims the
    // object.
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_OptionalContentOrderArray(swigCPtr);
      }
      // Zeroed even when the object is not owned, so a second delete finds 0 and does nothing.
      swigCPtr = 0;
    }
  }

  private void DisposeChildren() {
    PDFLJNI.OptionalContentOrderArray_DisposeChildren(swigCPtr, this);
  }
}
