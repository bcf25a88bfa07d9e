/*
 * Wraps a native outline entry by address and ownership flag. Its only query returns the entry's
 * PDF dictionary, and delete() or finalization frees an owned entry once.
 */
package com.peldevo.PDFL;

/**
 * An entry of the document's outline.
 */
public class Bookmark {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Bookmark(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Bookmark obj) {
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
   * An explicit delete() disposes children before the native delete, while finalization passes
   * false and skips them. Either way the address becomes 0.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Bookmark(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PDFDict getPDFDict() {
    return PDFLJNI.Bookmark_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Bookmark_DisposeChildren(swigCPtr, this);
  }
}
