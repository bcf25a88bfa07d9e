/*
 * Reads a native list of inks: size() counts them, and get() wraps the address at an index in a
 * new Ink, a distinct object on every call.
 */
package com.peldevo.PDFL;

/**
 * Native vector of inks.
 */
class InkVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InkVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkVector obj) {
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
   * The address is zeroed on every call, whether or not this wrapper owned the vector.
   */
  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_InkVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public long size() {
    return PDFLJNI.InkVector_size(swigCPtr, this);
  }

  public Ink get(int i) {
    return new Ink(PDFLJNI.InkVector_get(swigCPtr, this, i), true);
  }

  private void DisposeChildren() {
  }
}
