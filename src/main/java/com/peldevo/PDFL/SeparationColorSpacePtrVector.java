/*
 * Holds SeparationColorSpace handles in a native vector owned by this wrapper, with the same
 * lifecycle as the other pointer vectors: construct it, add or set elements, read them back, then
 * delete it once.
 */
package com.peldevo.PDFL;

class SeparationColorSpacePtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SeparationColorSpacePtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SeparationColorSpacePtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  /**
     * Disposal method to fully remove the object from the C++ engine.
    */
  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean deleteAll) {
    // A wrapper made with cMemoryOwn false never frees the vector; it only drops its handle.
    if (swigCPtr != 0 && swigCMemOwn) {
      if(deleteAll) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_SeparationColorSpacePtrVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public SeparationColorSpacePtrVector(Iterable<SeparationColorSpace> items) {
    this();
    // Builds an owned empty vector first, then appends each item in iteration order.
    for(SeparationColorSpace item : items) {
      add(item);
    }
  }

  private void DisposeChildren()
  {
  }

  public SeparationColorSpacePtrVector() {
    this(PDFLJNI.new_SeparationColorSpacePtrVector__SWIG_0(), true);
  }

  public SeparationColorSpacePtrVector(long n) {
    // Passes n unchanged to the second native constructor and owns the result.
    this(PDFLJNI.new_SeparationColorSpacePtrVector__SWIG_1(n), true);
  }

  public long size() {
    return PDFLJNI.SeparationColorSpacePtrVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.SeparationColorSpacePtrVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PDFLJNI.SeparationColorSpacePtrVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PDFLJNI.SeparationColorSpacePtrVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.SeparationColorSpacePtrVector_clear(swigCPtr, this);
  }

  public void add(SeparationColorSpace x) {
    // getCPtr gives the element's native pointer, or 0 for null, and the object goes along with it
    // to the native add.
    PDFLJNI.SeparationColorSpacePtrVector_add(swigCPtr, this, SeparationColorSpace.getCPtr(x), x);
  }

  public SeparationColorSpace get(int index) {
    // The native call returns the element object itself. Indices here are ints while size()
    // reports a long.
    return PDFLJNI.SeparationColorSpacePtrVector_get(swigCPtr, this, index);
  }

  public void set(int index, SeparationColorSpace val) {
    PDFLJNI.SeparationColorSpacePtrVector_set(swigCPtr, this, index, SeparationColorSpace.getCPtr(val), val);
  }

}
