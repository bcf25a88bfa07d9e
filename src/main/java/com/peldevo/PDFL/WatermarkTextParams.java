/*
 * Wraps a native object holding the watermark text. The text is read and written straight through
 * PDFLJNI on each call, and the handle follows the same free-once rules on delete() and
 * finalization.
 */
package com.peldevo.PDFL;

/**
 * The text of a watermark and how it is drawn.
 */
public class WatermarkTextParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected WatermarkTextParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WatermarkTextParams obj) {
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
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_WatermarkTextParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WatermarkTextParams() {
    this(PDFLJNI.new_WatermarkTextParams(), true);
  }

  /**
   * Nothing is cached in Java; each get and set goes to the native object, so a deleted handle
   * passes pointer 0.
   */
  public String getText() {
    return PDFLJNI.WatermarkTextParams_getText(swigCPtr, this);
  }

  public void setText(String text) {
    PDFLJNI.WatermarkTextParams_setText(swigCPtr, this, text);
  }

  /**
   * Runs only from delete(), before the native object is freed, never from the finalizer.
   */
  private void DisposeChildren() {
    PDFLJNI.WatermarkTextParams_DisposeChildren(swigCPtr, this);
  }
}
