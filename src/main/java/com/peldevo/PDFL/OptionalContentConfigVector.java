/*
 * Wraps a native vector of OptionalContentConfig entries behind a raw pointer, so Java code can
 * build, read and replace its elements through PDFLJNI calls. The pointer and the ownership flag
 * decide whether delete or finalize frees the native vector, and once it is freed the pointer
 * becomes 0.
 */
package com.peldevo.PDFL;

class OptionalContentConfigVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OptionalContentConfigVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentConfigVector obj) {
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
   * Frees the native vector only while this wrapper holds a nonzero pointer it owns, and clears
   * ownership first so a second call, or a later finalize, finds nothing to free.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OptionalContentConfigVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Starts from an empty native vector and appends in iteration order; a null argument throws
   * NullPointerException.
   */
  public OptionalContentConfigVector(Iterable<OptionalContentConfig> other) {
    this();
    for (OptionalContentConfig element : other)
      add(element);
  }

  private void DisposeChildren() {
  }

  public OptionalContentConfigVector() {
    this(PDFLJNI.new_OptionalContentConfigVector(), true);
  }

  public long size() {
    return PDFLJNI.OptionalContentConfigVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.OptionalContentConfigVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.OptionalContentConfigVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.OptionalContentConfigVector_clear(swigCPtr, this);
  }

  public void add(OptionalContentConfig x) {
    PDFLJNI.OptionalContentConfigVector_add(swigCPtr, this, OptionalContentConfig.getCPtr(x), x);
  }

  /**
   * Each call returns a new wrapper that is flagged as owning its pointer.
   */
  public OptionalContentConfig get(int i) {
    return new OptionalContentConfig(PDFLJNI.OptionalContentConfigVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, OptionalContentConfig val) {
    PDFLJNI.OptionalContentConfigVector_set(swigCPtr, this, i, OptionalContentConfig.getCPtr(val), val);
  }

}
