/*
 * Wraps a native PDF function by address and ownership flag. DLIntern turns a raw address into a
 * wrapper, and delete() or finalization frees an owned function once.
 */
package com.peldevo.PDFL;

/**
 * Base class of the PDF functions.
 */
public class Function {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Function(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Function obj) {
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
        PDFLJNI.delete_Function(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The wrapper of the runtime's own class for the function at cPtr.
   */
  static Function DLIntern(long cPtr) {
    // The wrapper comes back from the native call, so its Java class and ownership are set there
    // rather than here.
    return PDFLJNI.Function_DLIntern(cPtr);
  }

  private void DisposeChildren() {
    PDFLJNI.Function_DisposeChildren(swigCPtr, this);
  }
}
