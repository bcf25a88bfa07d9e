/*
 * Wraps a native integer PDF object, created in a document or next to a source object and
 * optionally indirect, and reads its int value back through PDFLJNI.
 */
package com.peldevo.PDFL;

public class PDFInteger extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFInteger(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFInteger_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFInteger obj) {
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
	  // Clearing swigCMemOwn before the native delete means the PDFObject.delete call below sees
	  // no ownership and only resets its own pointer. A second call finds swigCPtr already 0 and
	  // does nothing but reset.
	  if (swigCPtr != 0 && swigCMemOwn) {
		  if (disposeChildren) {
			  DisposeChildren();
		  }
		  swigCMemOwn = false;
		  PDFLJNI.delete_PDFInteger(swigCPtr);
	  }
	  swigCPtr = 0;
	  super.delete(disposeChildren);
  }

  @Override
  public String toString() {
    return PDFLJNI.PDFInteger_toString(swigCPtr, this);
  }

  public PDFInteger(int value, Document document, boolean indirect) {
    this(PDFLJNI.new_PDFInteger__SWIG_0(value, Document.getCPtr(document), document, indirect), true);
  }

  public PDFInteger(int value, PDFObject sourceObject, boolean indirect) {
    this(PDFLJNI.new_PDFInteger__SWIG_1(value, PDFObject.getCPtr(sourceObject), sourceObject, indirect), true);
  }

  public int getValue() {
    return PDFLJNI.PDFInteger_getValue(swigCPtr, this);
  }

private void DisposeChildren() {
PDFLJNI.PDFInteger_DisposeChildren(swigCPtr, this);
}

}
