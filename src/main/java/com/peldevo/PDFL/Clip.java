/*
 * Wraps a native clip by address and ownership flag. The public constructor builds an owned clip
 * from a Path, and delete() or finalization frees it once.
 */
package com.peldevo.PDFL;

/**
 * A clipping path of an element.
 */
public class Clip {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Clip(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Clip obj) {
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
        PDFLJNI.delete_Clip(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A clip to the area of a path.
   *
   * @param path The clipping path
   */
  public Clip(Path path) {
    // Path.getCPtr maps a null path to address 0. The path itself is also passed, so it stays
    // reachable while the native constructor runs.
    this(PDFLJNI.new_Clip(Path.getCPtr(path), path), true);
  }

  private void DisposeChildren() {
    PDFLJNI.Clip_DisposeChildren(swigCPtr, this);
  }
}
