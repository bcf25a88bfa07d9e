/*
 * Reports page drawing progress to Java as a double: a subclass overrides Call(progress), and the
 * constructor creates an owned native object and links it to this instance so native reports reach
 * the override. delete() or the finalizer frees the native object, so keep a reference while
 * drawing may still report.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Told how far drawing a page has come.
 * <p>
 * To use RenderProgressProc, derive a class, override the Call() method and pass an instance of it to the
 * operation that takes a RenderProgressProc.
 */
@Director
public class RenderProgressProc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * Wraps an existing native proc; the ownership flag decides whether delete frees it.
   */
  protected RenderProgressProc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RenderProgressProc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  /**
   * Disposes children first, which the finalizer path skips.
   */
  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_RenderProgressProc(swigCPtr);
    }
    // Zeroed in every case, so a later delete does nothing.
    swigCPtr = 0;
  }

  /**
   * @param progress the part of the page drawn so far, from 0 to 1
   */
  @Callback
  public void Call(double progress) {
    // A subclass calls the explicit base version, so super.Call() from an override does not
    // dispatch back into that override.
    if (getClass() == RenderProgressProc.class)
      PDFLJNI.RenderProgressProc_Call(swigCPtr, this, progress);
    else
      PDFLJNI.RenderProgressProc_CallSwigExplicitRenderProgressProc(swigCPtr, this, progress);
  }

  private void DisposeChildren() {
    PDFLJNI.RenderProgressProc_DisposeChildren(swigCPtr, this);
  }

  public RenderProgressProc() {
    this(PDFLJNI.new_RenderProgressProc(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.RenderProgressProc_director_connect(this, swigCPtr, true, true);
  }
}
