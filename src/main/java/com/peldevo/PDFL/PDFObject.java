/*
 * Base wrapper for native PDF objects, holding the base-typed pointer and the ownership flag that
 * the shown subclasses also read and clear. Identity, generation, indirect status, hashing,
 * comparison, cloning into a document or under a parent, and walking sub-objects with a
 * PDFObjectEnumProc all forward to PDFLJNI. A subclass's delete frees the native object itself and
 * then calls this delete, which at that point only resets the pointer.
 */
package com.peldevo.PDFL;

public class PDFObject {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PDFObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

protected synchronized void delete(Boolean disposeChildren) {
  if (swigCPtr != 0 && swigCMemOwn) {
    if (disposeChildren) {
      DisposeChildren();
    }
    swigCMemOwn = false;
    PDFLJNI.delete_PDFObject(swigCPtr);
  }
  swigCPtr = 0;
  
}

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Runtime classes must match, so a PDFName and a PDFDict are never equal even before any
    // native comparison; only same-class pairs reach sameTypeEquals.
    if (getClass() != obj.getClass()) {
      return false;
    }

    PDFObject other = (PDFObject) obj;
    return sameTypeEquals(other);
  }

  @Override
  public String toString() {
    return PDFLJNI.PDFObject_toString(swigCPtr, this);
  }

  boolean sameTypeEquals(PDFObject obj) {
    return PDFLJNI.PDFObject_sameTypeEquals(swigCPtr, this, PDFObject.getCPtr(obj), obj);
  }

  public boolean getIndirect() {
    return PDFLJNI.PDFObject_getIndirect(swigCPtr, this);
  }

  public int getGeneration() {
    return PDFLJNI.PDFObject_getGeneration(swigCPtr, this);
  }

  public int getID() {
    return PDFLJNI.PDFObject_getID(swigCPtr, this);
  }

  @Override
  public PDFObject clone() {
    return PDFLJNI.PDFObject_clone__SWIG_0(swigCPtr, this);
  }

  public PDFObject clone(Document document) {
    return PDFLJNI.PDFObject_clone__SWIG_1(swigCPtr, this, Document.getCPtr(document), document);
  }

  public PDFObject clone(Document document, boolean indirect) {
    return PDFLJNI.PDFObject_clone__SWIG_2(swigCPtr, this, Document.getCPtr(document), document, indirect);
  }

  public PDFObject clone(PDFObject parentObject) {
    return PDFLJNI.PDFObject_clone__SWIG_3(swigCPtr, this, PDFObject.getCPtr(parentObject), parentObject);
  }

  public PDFObject clone(PDFObject parentObject, boolean indirect) {
    return PDFLJNI.PDFObject_clone__SWIG_4(swigCPtr, this, PDFObject.getCPtr(parentObject), parentObject, indirect);
  }

  public void destroy() {
    PDFLJNI.PDFObject_destroy(swigCPtr, this);
  }

  public PDFObjectComparison compareTo(PDFObject other) {
    // The native result maps to LESS, EQUAL or GREATER for values 0, 1 or 2; any other value makes
    // swigToEnum throw IllegalArgumentException.
    return PDFObjectComparison.swigToEnum(PDFLJNI.PDFObject_compareTo(swigCPtr, this, PDFObject.getCPtr(other), other));
  }

  public int getPDFHashValue() {
    return PDFLJNI.PDFObject_getPDFHashValue(swigCPtr, this);
  }

  public Document getDocument() {
    return PDFLJNI.PDFObject_getDocument(swigCPtr, this);
  }

  public boolean enumPDFObjects(PDFObjectEnumProc proc) {
    return PDFLJNI.PDFObject_enumPDFObjects(swigCPtr, this, PDFObjectEnumProc.getCPtr(proc), proc);
  }

private void DisposeChildren() {
PDFLJNI.PDFObject_DisposeChildren(swigCPtr, this);
}

  static PDFObject fromCPtr(long swigCPtr) {
    // Relies on PDFLJNI to produce the Java wrapper for a raw pointer. It is package-private, so
    // only classes in this package can call it.
    return PDFLJNI.PDFObject_fromCPtr(swigCPtr);
  }
}
