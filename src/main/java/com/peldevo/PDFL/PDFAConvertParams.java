/*
 * Holds native PDF/A conversion settings. The public constructor creates a new native object that
 * this wrapper owns, while the protected one wraps an existing address with the ownership it is
 * given.
 */
package com.peldevo.PDFL;

/**
 * The settings with which a document is converted to PDF/A.
 */
public class PDFAConvertParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PDFAConvertParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFAConvertParams obj) {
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
   * Runs under the object's lock, so delete() and the finalizer free the native object at most
   * once; a wrapper that does not own it only drops the address.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_PDFAConvertParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PDFAConvertParams() {
    this(PDFLJNI.new_PDFAConvertParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.PDFAConvertParams_DisposeChildren(swigCPtr, this);
  }
}
