/*
 * Holds native separation settings. The font option is the one setting exposed, and it passes as
 * its enum's integer value in both directions.
 */
package com.peldevo.PDFL;

/**
 * The settings with which the pages' separations are made.
 */
public class SeparationParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * With cMemoryOwn true this wrapper must free the native object; with false it only borrows it.
   */
  protected SeparationParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SeparationParams obj) {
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
   * After an explicit delete the address is 0, so the finalizer's later call finds nothing to
   * free.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_SeparationParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SeparationParams() {
    this(PDFLJNI.new_SeparationParams(), true);
  }

  public SeparationFontOptions getFontOptions() {
    return SeparationFontOptions.swigToEnum(PDFLJNI.SeparationParams_getFontOptions(swigCPtr, this));
  }

  public void setFontOptions(SeparationFontOptions options) {
    // A null option throws NullPointerException at swigValue() before anything is written.
    PDFLJNI.SeparationParams_setFontOptions(swigCPtr, this, options.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.SeparationParams_DisposeChildren(swigCPtr, this);
  }
}
