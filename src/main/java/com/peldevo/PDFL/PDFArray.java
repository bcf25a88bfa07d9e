/*
 * Exposes a native PDF array through PDFObject: the constructor gives the base an upcast address
 * and keeps its own address for array calls such as getLength and get.
 */
package com.peldevo.PDFL;

/**
 * A PDF array object.
 */
public class PDFArray extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFArray(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFArray obj) {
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
      // The ownership flag is inherited, so clearing it here before super.delete means the base
      // sees this object as no longer owned.
      swigCMemOwn = false;
      PDFLJNI.delete_PDFArray(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(disposeChildren);
  }

  public int getLength() {
    return PDFLJNI.PDFArray_getLength(swigCPtr, this);
  }

  public PDFObject get(int index) {
    return PDFLJNI.PDFArray_get(swigCPtr, this, index);
  }

  private void DisposeChildren() {
    PDFLJNI.PDFArray_DisposeChildren(swigCPtr, this);
  }
}
