/*
 * Lets Java code answer the runtime's stop requests. The no-argument constructor allocates an
 * owned native object and connects it back to this Java object. After that the runtime calls
 * Call(), and a subclass's override supplies the answer. The protected constructor only wraps an
 * existing address, and delete() or finalization frees an owned object once.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Asked by a long operation whether to stop.
 * <p>
 * To use CancelProc, derive a class, override the Call() method and pass an instance of it to the
 * operation that takes a CancelProc.
 */
@Director
public class CancelProc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected CancelProc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CancelProc obj) {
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
   * Ownership is cleared before the native delete and the address is zeroed on every call. So
   * calling delete() twice, or finalizing after delete(), frees nothing more.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_CancelProc(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * @return true to stop the operation
   */
  @Callback
  public boolean Call() {
    // A subclass calls the explicit base version, so super.Call() from an override does not
    // dispatch back into that override.
    if (getClass() == CancelProc.class)
      return PDFLJNI.CancelProc_Call(swigCPtr, this);
    else
      return PDFLJNI.CancelProc_CallSwigExplicitCancelProc(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.CancelProc_DisposeChildren(swigCPtr, this);
  }

  public CancelProc() {
    this(PDFLJNI.new_CancelProc(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.CancelProc_director_connect(this, swigCPtr, true, true);
  }
}
