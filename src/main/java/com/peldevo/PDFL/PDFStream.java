/*
 * Exposes a native PDF stream through PDFObject, keeping the subclass address beside the upcast
 * address the base holds; delete frees the stream and then runs the base delete.
 */
package com.peldevo.PDFL;

/**
 * A PDF stream object: a dictionary and its data.
 */
public class PDFStream extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFStream(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_PDFStream(swigCPtr);
    }
    // Zeroed whether or not the stream was owned, and the base delete runs in every case,
    // including when this address was already 0.
    swigCPtr = 0;
    super.delete(disposeChildren);
  }

  private void DisposeChildren() {
    PDFLJNI.PDFStream_DisposeChildren(swigCPtr, this);
  }
}
