/*
 * Wraps the native collection object by address and ownership flag, exposing its dictionary
 * through getPDFDict(). delete() or finalization frees an owned object once and then forgets the
 * address.
 */
package com.peldevo.PDFL;

/**
 * The document's portable collection: its /Collection dictionary.
 */
public class Collection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Collection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Collection obj) {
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
   * Only an explicit delete() disposes children first; finalization passes false. A wrapper that
   * owns nothing just zeroes its address.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Collection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PDFDict getPDFDict() {
    return PDFLJNI.Collection_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Collection_DisposeChildren(swigCPtr, this);
  }
}
