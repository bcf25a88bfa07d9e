package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

/**
 * A line annotation displays a single straight line on the page when the
 * annotation is open or closed.
 * <p>

 * <b>Description</b> &nbsp;&nbsp;: A line annotation will display a line on the
 * page between two points. The endpoints of a line may have one of several
 * endings styles as defined by the LineEndingStyle class.
 * <p>

 */
public class LineAnnotation extends Annotation {
  /**
   * Native pointer to the line-annotation part of this object. It is 0 once deleted, and later
   * calls then pass 0 to the native side.
   */
  private transient long swigCPtr;

  static {
    // Loads the native library before any native method of this class can run.
    Library.loadJNI();
  }

  /**
   * The base class gets the upcast pointer to its own part, and this class keeps the original
   * pointer for the line-specific calls. With cMemoryOwn true, delete frees the native object.
   */
  protected LineAnnotation(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.LineAnnotation_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null argument reaches native code as a null pointer.
   */
  protected static long getCPtr(LineAnnotation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // The finalizer passes false, so child objects are disposed only by an explicit delete().
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(Boolean disposeChildren) {
    // Clearing ownership and then the pointer turns a repeated delete, or a later finalize, into a
    // no-op here.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_LineAnnotation(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs even when the pointer is already 0, so the base class still releases its own
    // pointer.
    super.delete(disposeChildren);
  }

  /**
   * Constructor
   *
   * @param page The page that receives the new object.
   * @param rect The bounds within which the annotation is displayed.
   * @param startPt The beginning point for the line (in default user space).
   * @param endPt The end point for the line (in default user space).
   */
  public LineAnnotation(Page page, Rect rect, Point startPt, Point endPt) {
    // Each Java object is passed next to its pointer, so it stays reachable until the native call
    // returns. A null argument is sent as pointer 0.
    this(
        PDFLJNI.new_LineAnnotation__SWIG_0(
            Page.getCPtr(page),
            page,
            Rect.getCPtr(rect),
            rect,
            Point.getCPtr(startPt),
            startPt,
            Point.getCPtr(endPt),
            endPt),
        true);
  }

  /**
   * This overloaded constructor allows the creation of a LineAnnotation at a
   * specific feature level.
   *
   * @param page The page that receives the new object.
   * @param rect The bounds within which the annotation is displayed.
   * @param startPt The beginning point for the line (in default user space).
   * @param endPt The end point for the line (in default user space).
   * @param featureLevel The 'feature level' to use when creating the annotation.
   */
  public LineAnnotation(
      Page page,
      Rect rect,
      Point startPt,
      Point endPt,
      int featureLevel) {
    this(
        PDFLJNI.new_LineAnnotation__SWIG_1(
            Page.getCPtr(page),
            page,
            Rect.getCPtr(rect),
            rect,
            Point.getCPtr(startPt),
            startPt,
            Point.getCPtr(endPt),
            endPt,
            featureLevel),
        true);
  }

  /**
   * Gets the starting point of the line.
   *
   * @return startPt The beginning point for the line (in default user space).
   */
  public Point getStartPoint() {
    return PDFLJNI.LineAnnotation_getStartPoint(swigCPtr, this);
  }

  /**
   * Sets the starting point of the Line. If the annotation appearance stream is
   * not empty, this method removes the appearance stream before setting the new
   * starting point.
   *
   * @param pt The beginning point for the line (in default user space).
   */
  public void setStartPoint(Point pt) {
    PDFLJNI.LineAnnotation_setStartPoint(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  /**
   * Gets the ending point of the line.
   *
   * @return endPt The end point for the line (in default user space).
   */
  public Point getEndPoint() {
    return PDFLJNI.LineAnnotation_getEndPoint(swigCPtr, this);
  }

  /**
   * Sets the ending point of the line. If the annotation appearance stream is
   * not empty, this method removes the appearance stream before setting the new
   * ending point.
   *
   * @param pt The end point for the line (in default user space).
   */
  public void setEndPoint(Point pt) {
    PDFLJNI.LineAnnotation_setEndPoint(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  /**
   * Gets the ending style for the starting point of the line.
   *
   * @return startStyle The start point line ending style as defined by the
   * LineEndingStyle class
   */
  public LineEndingStyle getStartPointEndingStyle() {
    // A native value with no matching LineEndingStyle throws IllegalArgumentException.
    return LineEndingStyle.swigToEnum(
      PDFLJNI.LineAnnotation_getStartPointEndingStyle(swigCPtr, this));
  }

  /**
   * Sets the point ending style for the starting point. If the annotation
   * appearance stream is not empty, this method removes the appearance stream
   * before setting the new ending point style.
   *
   * @param startStyle The start point line ending style as defined by the
   * LineEndingStyle class
   */
  public void setStartPointEndingStyle(LineEndingStyle startStyle) {
    // A null style throws NullPointerException here, before the native call.
    PDFLJNI.LineAnnotation_setStartPointEndingStyle(
      swigCPtr,
      this,
      startStyle.swigValue());
  }

  /**
   * Gets the ending style for the end point of the line.
   *
   * @return endStyle The end point line ending style as defined by the
   * LineEndingStyle class
   */
  public LineEndingStyle getEndPointEndingStyle() {
    return LineEndingStyle.swigToEnum(
      PDFLJNI.LineAnnotation_getEndPointEndingStyle(swigCPtr, this));
  }

  /**
   * Sets the point ending style for the end point.
   *
   * @param endStyle The end point line ending style as defined by the
   * LineEndingStyle class
   */
  public void setEndPointEndingStyle(LineEndingStyle endStyle) {
    PDFLJNI.LineAnnotation_setEndPointEndingStyle(
      swigCPtr,
      this,
      endStyle.swigValue());
  }

  /**
   * Creates and writes an appearance state to an appearance stream object.
   *
   * @return A form XObject as defined by the Java Form class.
   * You must call the Form delete() method to free the form that is returned.
   */
  @Override
  public Form generateAppearance() {
    return PDFLJNI.LineAnnotation_generateAppearance(swigCPtr, this);
  }

  /**
   * Gets the feature level of the annotation's dictionary.
   *
   * @return featureLevel The feature level of the annotation.
   */
  @Override
  public double getAnnotationFeatureLevel() {
    return PDFLJNI.LineAnnotation_getAnnotationFeatureLevel(swigCPtr, this);
  }

  /**
   * Sets the feature level of the annotation's dictionary.
   *
   * @param featureLevel The feature level to set the annotation to.
   */
  @Override
  public void setAnnotationFeatureLevel(double featureLevel) {
    PDFLJNI.LineAnnotation_setAnnotationFeatureLevel(
      swigCPtr,
      this,
      featureLevel);
  }

  /**
   * Called only from delete(true), while the native object still exists.
   */
  private void DisposeChildren() {
    PDFLJNI.LineAnnotation_DisposeChildren(swigCPtr, this);
  }

  /**
   * width of the border style
   *
   * @returnValue The width of the border, in points. A width of 0 specifies no
   * border
   */
  public double getWidth() {
    return PDFLJNI.LineAnnotation_getWidth(swigCPtr, this);
  }

  /**
   * width of the border style
   *
   * @param value The width of the border, in points. A width of 0 specifies no
   * border
   */
  public void setWidth(double value) {
    PDFLJNI.LineAnnotation_setWidth(swigCPtr, this, value);
  }

  /**
   * border style
   *
   * @returnValue The border style - one of the BORDER_* strings in this class.
   */
  public String getStyle() {
    return PDFLJNI.LineAnnotation_getStyle(swigCPtr, this);
  }

  /**
   * border style
   *
   * @param value The border style - one of the BORDER_* strings in this class.
   */
  public void setStyle(String value) {
    PDFLJNI.LineAnnotation_setStyle(swigCPtr, this, value);
  }

  /**
   * dash pattern
   *
   * @returnValue A Pattern object, describing the border dashing of the
   * annotation. If Pattern is NULL, the default pattern [3] is used.
   */
  public List<Double> getDashPattern() {
    // The returned native vector is owned by tempList, and the finally block frees it even if
    // copying throws.
    DoubleVector tempList = new DoubleVector(PDFLJNI.LineAnnotation_getDashPattern(swigCPtr, this), true);
    try {
      // The values are copied into a plain ArrayList, so editing the result does not change the
      // annotation. Call setDashPattern to apply changes.
      ArrayList<Double> out = new ArrayList<Double>((int)tempList.size());
      for( int i = 0; i < tempList.size(); i++ ){
         out.add( tempList.get(i));
      }
      return out;
    } finally {
      tempList.delete();
    }
  }

  /**
   * dash pattern
   *
   * @param value A Pattern object, describing the border dashing of the
   * annotation. If Pattern is NULL, the default pattern [3] is used.
   */
  public void setDashPattern(List<Double> value) {
    // The list is wrapped as a DoubleVector so it can cross into native code.
    DoubleVector tempList = new DoubleVector(value);
    try {
      PDFLJNI.LineAnnotation_setDashPattern(swigCPtr, this, DoubleVector.getCPtr(tempList), tempList);
    } finally {
      tempList.delete();
    }
  }
}
