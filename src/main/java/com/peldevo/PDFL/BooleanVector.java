/*
 * Builds and reads a native boolean vector from Java. The Iterable constructor allocates an owned
 * empty vector and then appends each value through add(), and size() and get() read the values
 * back by index.
 */
package com.peldevo.PDFL;

/**
 * Native vector of booleans.
 */
class BooleanVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BooleanVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BooleanVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * The address is zeroed on every call, owned or not, so later calls pass 0.
   */
  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_BooleanVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Adds the elements one by one in iteration order. A null input throws NullPointerException.
   */
  public BooleanVector(Iterable<Boolean> input) {
    // The owned empty vector must exist before add() can use swigCPtr.
    this(PDFLJNI.new_BooleanVector(), true);
    for (Boolean element : input) {
      add(element);
    }
  }

  /**
   * A null element throws NullPointerException when it is unboxed.
   */
  public void add(boolean x) {
    PDFLJNI.BooleanVector_add(swigCPtr, this, x);
  }

  public long size() {
    return PDFLJNI.BooleanVector_size(swigCPtr, this);
  }

  /**
   * get() takes an int index, while size() returns a long.
   */
  public boolean get(int i) {
    return PDFLJNI.BooleanVector_get(swigCPtr, this, i);
  }

  private void DisposeChildren() {
  }
}
