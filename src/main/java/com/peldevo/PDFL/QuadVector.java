/*
 * Reads a native vector of quads by index: size() returns the native count as a long, and get(i)
 * hands out each element as an owned Quad whose delete() frees it.
 */
package com.peldevo.PDFL;

/**
 * Native vector of quads.
 */
class QuadVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected QuadVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(QuadVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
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
      PDFLJNI.delete_QuadVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public long size() {
    return PDFLJNI.QuadVector_size(swigCPtr, this);
  }

  public Quad get(int i) {
    return new Quad(PDFLJNI.QuadVector_get(swigCPtr, this, i), true);
  }

  /**
   * Empty, so delete(true) frees the vector itself and nothing more.
   */
  private void DisposeChildren() {
  }
}
