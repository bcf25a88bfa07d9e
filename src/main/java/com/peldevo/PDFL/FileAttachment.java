/*
 * Wraps a native embedded file by address and ownership flag. getPDFDict() exposes its dictionary,
 * and delete() or finalization frees an owned object once before forgetting the address.
 */
package com.peldevo.PDFL;

/**
 * A file embedded in the document.
 */
public class FileAttachment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected FileAttachment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileAttachment obj) {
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
   * An explicit delete() disposes children before the native delete, while finalization skips
   * them. Clearing ownership first makes a second call a no-op.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_FileAttachment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PDFDict getPDFDict() {
    return PDFLJNI.FileAttachment_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.FileAttachment_DisposeChildren(swigCPtr, this);
  }
}
