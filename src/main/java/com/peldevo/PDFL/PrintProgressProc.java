/*
 * Reports print progress to Java: a subclass overrides Call(page, total), and the constructor
 * links an owned native object to this instance so that native progress calls reach the override.
 * The finalizer frees the native object, so a proc in use must stay referenced from Java.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Told how far printing has come.
 * <p>
 * To use PrintProgressProc, derive a class, override the Call() method and pass an instance of it to the
 * operation that takes a PrintProgressProc.
 */
@Director
public class PrintProgressProc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PrintProgressProc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proc becomes address 0 for native calls.
   */
  protected static long getCPtr(PrintProgressProc obj) {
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
   * Children are disposed only on an explicit delete(); the finalizer passes false and skips that
   * step.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_PrintProgressProc(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * @param page the page just printed
   * @param total the pages to print in all
   */
  @Callback
  public void Call(int page, int total) {
    // A subclass calls the explicit base version, so super.Call() from an override does not
    // dispatch back into that override.
    if (getClass() == PrintProgressProc.class)
      PDFLJNI.PrintProgressProc_Call(swigCPtr, this, page, total);
    else
      PDFLJNI.PrintProgressProc_CallSwigExplicitPrintProgressProc(swigCPtr, this, page, total);
  }

  private void DisposeChildren() {
    PDFLJNI.PrintProgressProc_DisposeChildren(swigCPtr, this);
  }

  public PrintProgressProc() {
    this(PDFLJNI.new_PrintProgressProc(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.PrintProgressProc_director_connect(this, swigCPtr, true, true);
  }
}
