/*
 * Wraps a native PDF name object, built from a string inside a document or beside a source object,
 * and returns that string through getValue; PDFDict accepts it as a key.
 */
package com.peldevo.PDFL;

public class PDFName extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFName(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFName_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFName obj) {
    // A null name yields pointer 0, which is what the native side receives when PDFDict.get, put,
    // remove or contains are given a null PDFName key.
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
		  PDFLJNI.delete_PDFName(swigCPtr);
	  }
	  swigCPtr = 0;
	  super.delete(disposeChildren);
  }

  @Override
  public String toString() {
    return PDFLJNI.PDFName_toString(swigCPtr, this);
  }

  /**
   * The document reference travels with its pointer, so it stays reachable while the native
   * constructor runs.
   */
  public PDFName(String value, Document document, boolean indirect) {
    this(PDFLJNI.new_PDFName__SWIG_0(value, Document.getCPtr(document), document, indirect), true);
  }

  public PDFName(String value, PDFObject sourceObject, boolean indirect) {
    this(PDFLJNI.new_PDFName__SWIG_1(value, PDFObject.getCPtr(sourceObject), sourceObject, indirect), true);
  }

  public String getValue() {
    return PDFLJNI.PDFName_getValue(swigCPtr, this);
  }

private void DisposeChildren() {
PDFLJNI.PDFName_DisposeChildren(swigCPtr, this);
}

}
