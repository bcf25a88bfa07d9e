/*
 * Wraps a native word-finding configuration, allocated by the no-argument constructor and owned by
 * this handle. delete() disposes of its children before the single native free, and the finalizer
 * skips that step.
 */
package com.peldevo.PDFL;

/**
 * The settings with which a DocTextFinder finds words.
 */
public class WordFinderConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected WordFinderConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WordFinderConfig obj) {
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
   * Ownership is cleared before the native delete, so later calls, including the finalizer's, do
   * nothing.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_WordFinderConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WordFinderConfig() {
    this(PDFLJNI.new_WordFinderConfig(), true);
  }

  private void DisposeChildren() {
    PDFLJNI.WordFinderConfig_DisposeChildren(swigCPtr, this);
  }
}
