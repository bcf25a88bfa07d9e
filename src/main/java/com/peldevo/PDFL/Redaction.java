package com.peldevo.PDFL;

/**
 * A redaction annotation: areas of a page to remove.
 */
public class Redaction {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Redaction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Redaction obj) {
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
        PDFLJNI.delete_Redaction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Redaction() {
    this(PDFLJNI.new_Redaction(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.Redaction_DisposeChildren(swigCPtr, this);
  }
}
