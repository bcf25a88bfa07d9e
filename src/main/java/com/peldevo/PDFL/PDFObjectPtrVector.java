/*
 * Package-private wrapper over a native vector of PDFObject pointers, used by PDFDict.getKeys to
 * bring keys back as a list. Size and capacity are longs, while get and set take int indexes.
 * delete frees the native vector once, after which the pointer is 0.
 */
package com.peldevo.PDFL;

class PDFObjectPtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PDFObjectPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFObjectPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

protected synchronized void delete(Boolean disposeChildren) {
  // Only an owning wrapper with a live pointer frees the vector. Clearing the flag first makes
  // repeat calls, including a later finalization, do nothing but reset the pointer.
  if (swigCPtr != 0 && swigCMemOwn) {
    if (disposeChildren) {
      DisposeChildren();
    }
    swigCMemOwn = false;
    PDFLJNI.delete_PDFObjectPtrVector(swigCPtr);
  }
  swigCPtr = 0;
  
}
  
  public PDFObjectPtrVector(Iterable<PDFObject> elements) {
    // Starts from an empty native vector and appends each element in iteration order; an empty
    // Iterable leaves the vector empty.
    this();
    for (PDFObject element : elements)
      this.add(element);
  }
  
private void DisposeChildren() {
}

  public PDFObjectPtrVector() {
    this(PDFLJNI.new_PDFObjectPtrVector__SWIG_0(), true);
  }

  public PDFObjectPtrVector(long n) {
    this(PDFLJNI.new_PDFObjectPtrVector__SWIG_1(n), true);
  }

  public long size() {
    return PDFLJNI.PDFObjectPtrVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.PDFObjectPtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PDFLJNI.PDFObjectPtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PDFLJNI.PDFObjectPtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.PDFObjectPtrVector_clear(swigCPtr, this);
  }

  public void add(PDFObject x) {
    PDFLJNI.PDFObjectPtrVector_add(swigCPtr, this, PDFObject.getCPtr(x), x);
  }

  public PDFObject get(int i) {
    return PDFLJNI.PDFObjectPtrVector_get(swigCPtr, this, i);
  }

  public void set(int i, PDFObject val) {
    PDFLJNI.PDFObjectPtrVector_set(swigCPtr, this, i, PDFObject.getCPtr(val), val);
  }

}
