/*
 * Package-private native vector of doubles, used to pass numeric arrays across JNI. Elements are
 * read and written one call at a time through PDFLJNI, with no bounds check on the Java side.
 * delete frees the native storage only when this wrapper owns it.
 */
package com.peldevo.PDFL;

class DoubleVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DoubleVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DoubleVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DoubleVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Each Double is unboxed when passed to add(double). A null element therefore throws
   * NullPointerException, and the elements added before it stay in the vector.
   */
  public DoubleVector(Iterable<Double> other) {
    this();
    for (Double element : other) {
      add(element);
    }
  }

  public long size() {
    return PDFLJNI.DoubleVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.DoubleVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PDFLJNI.DoubleVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return PDFLJNI.DoubleVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.DoubleVector_clear(swigCPtr, this);
  }

  public void add(double x) {
    PDFLJNI.DoubleVector_add(swigCPtr, this, x);
  }

  public double get(int i) {
    return PDFLJNI.DoubleVector_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    PDFLJNI.DoubleVector_set(swigCPtr, this, i, val);
  }

  public DoubleVector() {
    this(PDFLJNI.new_DoubleVector__SWIG_0(), true);
  }

  /**
   * n goes to a different native constructor from the one the empty constructor uses.
   */
  public DoubleVector(long n) {
    this(PDFLJNI.new_DoubleVector__SWIG_1(n), true);
  }

  private void DisposeChildren() {
  }

}
