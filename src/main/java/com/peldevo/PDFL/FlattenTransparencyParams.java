package com.peldevo.PDFL;

/**
 * The settings with which transparency is flattened.
 */
public class FlattenTransparencyParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected FlattenTransparencyParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlattenTransparencyParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_FlattenTransparencyParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlattenTransparencyParams() {
    this(PDFLJNI.new_FlattenTransparencyParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.FlattenTransparencyParams_DisposeChildren(swigCPtr, this);
  }
}
