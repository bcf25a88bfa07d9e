/*
 * Wraps a native set of XPS conversion settings that the no-argument constructor allocates and
 * owns. delete() disposes of its children and frees the native object once, and the finalizer
 * frees it without disposing.
 */
package com.peldevo.PDFL;

/**
 * The settings with which an XPS file is converted to a document.
 */
public class XPSConvertParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected XPSConvertParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XPSConvertParams obj) {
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
   * Clearing ownership before the native delete and zeroing the pointer afterwards make repeated
   * calls harmless.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_XPSConvertParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public XPSConvertParams() {
    this(PDFLJNI.new_XPSConvertParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.XPSConvertParams_DisposeChildren(swigCPtr, this);
  }
}
