/*
 * Wraps a native curve segment defined by two points and reached through the JNI bridge. The
 * pointer field ties this object to its native one, and the ownership flag inherited from Segment
 * decides whether delete frees it. Public delete also disposes native children first, while
 * finalization does not. The point accessors read and write the native points directly rather than
 * keeping Java copies.
 */
package com.peldevo.PDFL;

public class CurveToY extends Segment {
  /**
   * Native address of this curve; it is zeroed on delete, so later calls pass 0.
   */
  private transient long swigCPtr;

  protected CurveToY(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by the native upcast, while this class keeps
    // the one it was given.
    super(PDFLJNI.CurveToY_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CurveToY obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(final Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      // Clearing the flag before the native delete keeps a second delete, or a later finalize,
      // from freeing the object again.
      swigCMemOwn = false;
      PDFLJNI.delete_CurveToY(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(deleteChildren);
  }

  public CurveToY(Point p1, Point p3) {
    this(PDFLJNI.new_CurveToY__SWIG_0(Point.getCPtr(p1),p1, Point.getCPtr(p3),p3), true);
  }

  public CurveToY(double x1, double y1, double x3, double y3) {
    this(PDFLJNI.new_CurveToY__SWIG_1(x1, y1, x3, y3), true);
  }

  public String toString() {
    return PDFLJNI.CurveToY_toString(swigCPtr, this);
  }

  public void setPoint1(Point value) {
    PDFLJNI.CurveToY_Point1_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getPoint1() {
    long cPtr = PDFLJNI.CurveToY_Point1_get(swigCPtr, this);
    // The Point is built as non-owning, so deleting it never frees the native point.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setPoint3(Point value) {
    PDFLJNI.CurveToY_Point3_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getPoint3() {
    long cPtr = PDFLJNI.CurveToY_Point3_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  static {
    Library.loadJNI();
  }

  private void DisposeChildren() {
    PDFLJNI.CurveToY_DisposeChildren(swigCPtr, this);
  }

}
