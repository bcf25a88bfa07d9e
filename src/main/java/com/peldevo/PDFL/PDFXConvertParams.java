/*
 * Holds native PDF/X conversion settings behind an address and an ownership flag; new
 * PDFXConvertParams() allocates a fresh native object and owns it.
 */
package com.peldevo.PDFL;

/**
 * The settings with which a document is converted to PDF/X.
 */
public class PDFXConvertParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PDFXConvertParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFXConvertParams obj) {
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
   * Only an owned object that is not yet deleted is freed, and the flag is cleared before the
   * native free; the address is then zeroed, so repeated calls do nothing.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_PDFXConvertParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PDFXConvertParams() {
    this(PDFLJNI.new_PDFXConvertParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.PDFXConvertParams_DisposeChildren(swigCPtr, this);
  }
}
