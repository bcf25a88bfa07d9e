/*
 * Java handle on a native vector of strings. The constructors allocate the vector through PDFLJNI
 * and own it, add, size and get pass the raw pointer to the native side, and delete() or the
 * finalizer releases it.
 */
package com.peldevo.PDFL;

/**
 * Native vector of strings; size is a long but indexes are ints.
 */
class StringVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Frees the vector only when a pointer is held and owned, and clears ownership before the native
   * delete. The pointer is zeroed in every case, so a second call or a borrowed handle frees
   * nothing.
   */
  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_StringVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Adds the strings one by one in iteration order. A null input throws NullPointerException.
   */
  public StringVector(Iterable<String> other) {
    this();
    for (String element : other) {
      add(element);
    }
  }

  public StringVector() {
    this(PDFLJNI.new_StringVector(), true);
  }

  public long size() {
    return PDFLJNI.StringVector_size(swigCPtr, this);
  }

  public void add(String x) {
    PDFLJNI.StringVector_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return PDFLJNI.StringVector_get(swigCPtr, this, i);
  }

  private void DisposeChildren() {
  }
}
