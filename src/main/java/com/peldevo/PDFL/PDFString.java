/*
 * Creates or wraps a native PDF string. A new one is built from a Java value inside the given
 * document, and getValue reads the text back from native memory.
 */
package com.peldevo.PDFL;

/**
 * A PDF string object.
 */
public class PDFString extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFString(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFString obj) {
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
      PDFLJNI.delete_PDFString(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(disposeChildren);
  }

  public PDFString(String value, Document document, boolean indirect) {
    // Passes both the document's address and the document itself; getCPtr turns a null document
    // into address 0. The new native string is owned by this wrapper.
    this(PDFLJNI.new_PDFString(value, Document.getCPtr(document), document, indirect), true);
  }

  public String getValue() {
    return PDFLJNI.PDFString_getValue(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.PDFString_DisposeChildren(swigCPtr, this);
  }
}
