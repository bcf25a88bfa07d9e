/*
 * Builds or wraps a native rectangle and reads its edges and rounded sizes back through native
 * calls; no coordinates are held on the Java side. The public constructor creates an owned native
 * rectangle from the four edges.
 */
package com.peldevo.PDFL;

/**
 * A rectangle in page space.
 */
public class Rect {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Rect obj) {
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
    // The address is zeroed only inside this branch, when it was non-zero, so a repeated delete
    // stops at the first check.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Rect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A rectangle from its lower left corner (left, bottom) to its upper right corner (right, top).
   */
  public Rect(double left, double bottom, double right, double top) {
    // Arguments go through in left, bottom, right, top order; new Rect(0, 0, 612, 792), for
    // example, has its lower left corner at the origin.
    this(PDFLJNI.new_Rect(left, bottom, right, top), true);
  }

  /**
   * The left edge.
   */
  public double getLeft() {
    return PDFLJNI.Rect_getLeft(swigCPtr, this);
  }

  /**
   * The bottom edge.
   */
  public double getBottom() {
    return PDFLJNI.Rect_getBottom(swigCPtr, this);
  }

  /**
   * The right edge.
   */
  public double getRight() {
    return PDFLJNI.Rect_getRight(swigCPtr, this);
  }

  /**
   * The top edge.
   */
  public double getTop() {
    return PDFLJNI.Rect_getTop(swigCPtr, this);
  }

  /**
   * The width, rounded to whole units.
   */
  public int getRoundedWidth() {
    // Native code computes the value and returns it as an int rather than a double.
    return PDFLJNI.Rect_getRoundedWidth(swigCPtr, this);
  }

  /**
   * The height, rounded to whole units.
   */
  public int getRoundedHeight() {
    return PDFLJNI.Rect_getRoundedHeight(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Rect_DisposeChildren(swigCPtr, this);
  }
}
