/*
 * Wraps a native boolean PDF object, which the constructors create either in a document or
 * alongside a source object, directly or as an indirect object. getValue and toString read it back
 * through native calls. The class keeps its own derived pointer, PDFObject holds the upcast one,
 * and delete clears both.
 */
package com.peldevo.PDFL;

public class PDFBoolean extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFBoolean(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast pointer, so both levels point at the same native object, each
    // typed for its own level.
    super(PDFLJNI.PDFBoolean_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFBoolean obj) {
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
		  if (disposeChildren) {
			  DisposeChildren();
		  }
		  swigCMemOwn = false;
		  PDFLJNI.delete_PDFBoolean(swigCPtr);
	  }
	  swigCPtr = 0;
	  super.delete(disposeChildren);
  }

  @Override
  public String toString() {
    return PDFLJNI.PDFBoolean_toString(swigCPtr, this);
  }

  public PDFBoolean(boolean value, Document document, boolean indirect) {
    this(PDFLJNI.new_PDFBoolean__SWIG_0(value, Document.getCPtr(document), document, indirect), true);
  }

  public PDFBoolean(boolean value, PDFObject sourceObject, boolean indirect) {
    this(PDFLJNI.new_PDFBoolean__SWIG_1(value, PDFObject.getCPtr(sourceObject), sourceObject, indirect), true);
  }

  public boolean getValue() {
    return PDFLJNI.PDFBoolean_getValue(swigCPtr, this);
  }

private void DisposeChildren() {
PDFLJNI.PDFBoolean_DisposeChildren(swigCPtr, this);
}

}
