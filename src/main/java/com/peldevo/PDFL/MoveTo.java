/*
 * Wraps a native move-to path segment as a Segment subclass, keeping its own native pointer next
 * to the upcast pointer handed to the base class. Instances built with the public constructors own
 * their native object, which delete() or finalization frees and then zeroes. The point is read and
 * written through JNI calls on the stored pointer.
 */
package com.peldevo.PDFL;

public class MoveTo extends Segment {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected MoveTo(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.MoveTo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MoveTo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Children are disposed only on an explicit delete, never from finalize. The base class delete
   * runs even when this wrapper owned nothing, so the Segment side is always cleared too.
   */
  protected synchronized void delete(Boolean recursion) {
    if(swigCPtr != 0 && swigCMemOwn) {
      if(recursion) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_MoveTo(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(recursion);
  }

  public MoveTo(Point loc) {
    this(PDFLJNI.new_MoveTo__SWIG_0(Point.getCPtr(loc), loc), true);
  }

  public MoveTo(double x, double y) {
    this(PDFLJNI.new_MoveTo__SWIG_1(x, y), true);
  }

  public String toString() {
    return PDFLJNI.MoveTo_toString(swigCPtr, this);
  }

  public void setPoint(Point pt) {
    PDFLJNI.MoveTo_Point_set(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  public Point getPoint() {
    long cPtr = PDFLJNI.MoveTo_Point_get(swigCPtr, this);
    // The wrapper is created with the ownership flag false, unlike the public constructors, which
    // pass true.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

private void DisposeChildren()
{
	PDFLJNI.MoveTo_DisposeChildren(swigCPtr, this);
}
}
