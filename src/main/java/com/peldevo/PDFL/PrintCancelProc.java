/*
 * Lets Java code decide, through an overridden Call(), whether printing stops. The constructor
 * makes an owned native object and connects it to this instance so native calls reach the
 * override. delete() or the finalizer frees the native side, so keep a reference while printing
 * may still ask.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Asked while printing whether to stop.
 * <p>
 * To use PrintCancelProc, derive a class, override the Call() method and pass an instance of it to the
 * operation that takes a PrintCancelProc.
 */
@Director
public class PrintCancelProc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PrintCancelProc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native calls the address to pass; a null proc becomes 0.
   */
  protected static long getCPtr(PrintCancelProc obj) {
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
    // Needs both a live address and ownership, and the address is zeroed either way, so a wrapper
    // without ownership only drops the address.
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_PrintCancelProc(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * @return true to stop printing
   */
  @Callback
  public boolean Call() {
    // A subclass calls the explicit base version, so super.Call() from an override does not
    // dispatch back into that override.
    if (getClass() == PrintCancelProc.class)
      return PDFLJNI.PrintCancelProc_Call(swigCPtr, this);
    else
      return PDFLJNI.PrintCancelProc_CallSwigExplicitPrintCancelProc(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.PrintCancelProc_DisposeChildren(swigCPtr, this);
  }

  public PrintCancelProc() {
    this(PDFLJNI.new_PrintCancelProc(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.PrintCancelProc_director_connect(this, swigCPtr, true, true);
  }
}
