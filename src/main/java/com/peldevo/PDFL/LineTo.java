package com.peldevo.PDFL;

/**
 * A LineTo Segment is a segment that straight line to the specified point from the
 * currently active point. <p>

 * A line segment consists of a straight line segment to a
 * specified end point from the currently active point. This line segment may
 * be either a contour, clip path, or path-stateless segment depending on the
 * type of path object it is composing. If the line segment is composing a
 * contour object, then it must be preceded by a moveTo or lineTo
 * segment.
 * <p>

 * SetPoint specifies an end point from the currently active point, writing over
 * the previously set point.
 * <p>

 */
public class LineTo extends Segment {
  /**
   * Native pointer to the LineTo part of this segment. It is 0 after delete.
   */
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  /**
   * Segment receives the upcast pointer, and this class keeps the original for LineTo calls.
   */
  protected LineTo(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.LineTo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LineTo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(Boolean disposeChildren) {
    // Zeroing the pointer makes a second delete, or a later finalize, skip the native free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_LineTo(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always runs, so Segment releases its own pointer even when this one is already 0.
    super.delete(disposeChildren);
  }

  /**
   * Constructor
   *
   * @param point The end point.
   */
  public LineTo(Point point) {
    // A null point is sent to native code as pointer 0.
    this(PDFLJNI.new_LineTo__SWIG_0(Point.getCPtr(point), point), true);
  }

  /**
   * Constructor
   *
   * @param x The X coordinate for the end point of the segment.
   * @param y The Y coordinate for the end point of the segment.
   */
  public LineTo(double x, double y) {
    this(PDFLJNI.new_LineTo__SWIG_1(x, y), true);
  }

  /**
   * Converts the LineTo to a String.
   *
   * @return A string representation of the LineTo
   */
  @Override
  public String toString() {
    return PDFLJNI.LineTo_toString(swigCPtr, this);
  }

  /**
   * Sets the end point.
   *
   * @param value The end point.
   */
  public void setPoint(Point value) {
    // A null value is sent as pointer 0.
    PDFLJNI.LineTo_Point_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  /**
   * Gets the end point.
   *
   * @return The end point.
   */
  public Point getPoint() {
    // The Point is built with ownership false, so deleting it never frees native memory.
    long cPtr = PDFLJNI.LineTo_Point_get(swigCPtr, this);
    // Returns null when the native side gives back pointer 0.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  private void DisposeChildren() {
    PDFLJNI.LineTo_DisposeChildren(swigCPtr, this);
  }
}
