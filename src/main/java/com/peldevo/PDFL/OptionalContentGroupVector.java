/*
 * Wraps a native vector of OptionalContentGroup entries, which OptionalContentConfig and
 * OptionalContentContext build from Java lists before passing them to PDFLJNI, and read back
 * element by element.
 */
package com.peldevo.PDFL;

class OptionalContentGroupVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OptionalContentGroupVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentGroupVector obj) {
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
   * Ownership is cleared before the native delete, and the pointer is zeroed even when it is not
   * owned, so repeated delete calls or a finalize after delete never free the vector twice.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OptionalContentGroupVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public OptionalContentGroupVector(Iterable<OptionalContentGroup> other) {
    this();
    for (OptionalContentGroup element : other)
      add(element);
  }

  /**
   * Holds nothing to release, so delete() and finalize free the same native memory.
   */
  private void DisposeChildren() {
  }

  public OptionalContentGroupVector() {
    this(PDFLJNI.new_OptionalContentGroupVector(), true);
  }

  public long size() {
    return PDFLJNI.OptionalContentGroupVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.OptionalContentGroupVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.OptionalContentGroupVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.OptionalContentGroupVector_clear(swigCPtr, this);
  }

  public void add(OptionalContentGroup x) {
    PDFLJNI.OptionalContentGroupVector_add(swigCPtr, this, OptionalContentGroup.getCPtr(x), x);
  }

  /**
   * Wraps the returned pointer as owned; OptionalContentConfig copies these wrappers into its
   * lists and then deletes only the vector.
   */
  public OptionalContentGroup get(int i) {
    return new OptionalContentGroup(PDFLJNI.OptionalContentGroupVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, OptionalContentGroup val) {
    PDFLJNI.OptionalContentGroupVector_set(swigCPtr, this, i, OptionalContentGroup.getCPtr(val), val);
  }

}
