/*
 * Reports the progress of long operations to Java: a subclass overrides Call(current, total), and
 * the constructor links a new owned native object to this instance so native progress reports
 * reach the override. delete() or the finalizer frees the native side, so keep a reference while
 * an operation may still report.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Told how far a long operation has come.
 * <p>
 * To use ProgressMonitor, derive a class, override the Call() method and pass an instance of it to the
 * operation that takes a ProgressMonitor.
 */
@Director
public class ProgressMonitor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * Wraps an existing native monitor; with cMemoryOwn false, delete only forgets the address.
   */
  protected ProgressMonitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProgressMonitor obj) {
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
    // The public delete passes true, so children are disposed, and this happens before the native
    // free while the address is still set.
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_ProgressMonitor(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * @param current the steps done so far
   * @param total the steps in all
   */
  @Callback
  public void Call(int current, int total) {
    // A subclass calls the explicit base version, so super.Call() from an override does not
    // dispatch back into that override.
    if (getClass() == ProgressMonitor.class)
      PDFLJNI.ProgressMonitor_Call(swigCPtr, this, current, total);
    else
      PDFLJNI.ProgressMonitor_CallSwigExplicitProgressMonitor(swigCPtr, this, current, total);
  }

  private void DisposeChildren() {
    PDFLJNI.ProgressMonitor_DisposeChildren(swigCPtr, this);
  }

  public ProgressMonitor() {
    this(PDFLJNI.new_ProgressMonitor(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.ProgressMonitor_director_connect(this, swigCPtr, true, true);
  }
}
