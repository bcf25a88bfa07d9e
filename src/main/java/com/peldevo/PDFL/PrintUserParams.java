package com.peldevo.PDFL;

/**
 * The settings with which a document is printed.
 */
public class PrintUserParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PrintUserParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PrintUserParams obj) {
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
        PDFLJNI.delete_PrintUserParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PrintUserParams() {
    this(PDFLJNI.new_PrintUserParams(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.PrintUserParams_DisposeChildren(swigCPtr, this);
  }
}
