/*
 * Wraps a native PDF dictionary. Callers can read, store, remove and test entries by either a
 * PDFName or a plain string key, list the keys, and read or replace XMP metadata. Each call passes
 * this object's native pointer, plus the Java references of its arguments, to PDFLJNI. Ownership
 * is taken at construction and released once, by delete or by finalization.
 */
package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

public class PDFDict extends PDFObject {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected PDFDict(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.PDFDict_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFDict obj) {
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
	  // Ownership is cleared before the native delete, so super.delete finds swigCMemOwn false,
	  // skips a second native delete and only zeroes the base pointer.
	  if (swigCPtr != 0 && swigCMemOwn) {
		  if (disposeChildren) {
			  DisposeChildren();
		  }
		  swigCMemOwn = false;
		  PDFLJNI.delete_PDFDict(swigCPtr);
	  }
	  swigCPtr = 0;
	  super.delete(disposeChildren);
  }

  @Override
  public String toString() {
    return PDFLJNI.PDFDict_toString(swigCPtr, this);
  }

  public PDFDict(Document document, boolean indirect) {
    this(PDFLJNI.new_PDFDict__SWIG_0(Document.getCPtr(document), document, indirect), true);
  }

  public PDFDict(PDFObject sourceObject, boolean indirect) {
    this(PDFLJNI.new_PDFDict__SWIG_1(PDFObject.getCPtr(sourceObject), sourceObject, indirect), true);
  }

  public PDFObject get(PDFName key) {
    return PDFLJNI.PDFDict_get__SWIG_0(swigCPtr, this, PDFName.getCPtr(key), key);
  }

  public PDFObject get(String key) {
    return PDFLJNI.PDFDict_get__SWIG_1(swigCPtr, this, key);
  }

  public void put(PDFName key, PDFObject value) {
    PDFLJNI.PDFDict_put__SWIG_0(swigCPtr, this, PDFName.getCPtr(key), key, PDFObject.getCPtr(value), value);
  }

  public void put(String key, PDFObject value) {
    PDFLJNI.PDFDict_put__SWIG_1(swigCPtr, this, key, PDFObject.getCPtr(value), value);
  }

  public void remove(PDFName key) {
    PDFLJNI.PDFDict_remove__SWIG_0(swigCPtr, this, PDFName.getCPtr(key), key);
  }

  public void remove(String key) {
    PDFLJNI.PDFDict_remove__SWIG_1(swigCPtr, this, key);
  }

  public boolean contains(PDFName key) {
    return PDFLJNI.PDFDict_contains__SWIG_0(swigCPtr, this, PDFName.getCPtr(key), key);
  }

  public boolean contains(String key) {
    return PDFLJNI.PDFDict_contains__SWIG_1(swigCPtr, this, key);
  }

  public List<PDFObject> getKeys() {
    // The vector owns its native storage. Each element is copied into a Java list, and the vector
    // is freed in finally, so the native buffer is released whether the copy finishes or throws.
    PDFObjectPtrVector vec = new PDFObjectPtrVector(PDFLJNI.PDFDict_getKeys(swigCPtr, this), true);
    try {
      List<PDFObject> out = new ArrayList<PDFObject>((int) vec.size());
      for (int i = 0; i < vec.size(); ++i) {
        out.add(vec.get(i));
      }
      return out;
    } finally {
      vec.delete();
    }
  }

  public String getXMPMetadata() {
    return PDFLJNI.PDFDict_getXMPMetadata(swigCPtr, this);
  }

  public void setXMPMetadata(String xmp) {
    PDFLJNI.PDFDict_setXMPMetadata(swigCPtr, this, xmp);
  }

private void DisposeChildren() {
PDFLJNI.PDFDict_DisposeChildren(swigCPtr, this);
}

}
