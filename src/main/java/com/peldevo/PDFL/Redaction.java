/*
 * Wraps a native redaction annotation under Annotation, keeping its own address beside the upcast
 * one the base holds; the public constructor makes a new owned annotation.
 */
package com.peldevo.PDFL;

/**
 * A redaction annotation: areas of a page to remove.
 */
public class Redaction extends Annotation {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected Redaction(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.Redaction_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Redaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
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
    // The base delete runs every time, after this class has released its own address and cleared
    // the inherited ownership flag.
    super.delete(disposeChildren);
  }

  public Redaction() {
    this(PDFLJNI.new_Redaction(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.Redaction_DisposeChildren(swigCPtr, this);
  }
}
