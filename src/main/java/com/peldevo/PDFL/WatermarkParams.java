/*
 * Wraps a native watermark settings object that the no-argument constructor allocates and owns.
 * delete() disposes of its children and then frees it once, and the finalizer frees it without the
 * dispose step.
 */
package com.peldevo.PDFL;

/**
 * The settings with which a watermark is placed on pages.
 */
public class WatermarkParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected WatermarkParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WatermarkParams obj) {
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
   * A second call, or a call on a handle that does not own its pointer, frees nothing and only
   * leaves the pointer at 0.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_WatermarkParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WatermarkParams() {
    this(PDFLJNI.new_WatermarkParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.WatermarkParams_DisposeChildren(swigCPtr, this);
  }
}
