package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

/**
 * A link annotation is used to define a link in the PDF Library SDK. <p> A link
 * annotation denotes an area, anchored to a region of text or a graphic on the
 * page that, when activated, applies the appropriate action.
 */
public class LinkAnnotation extends Annotation {
  /**
   * Native pointer to the link-annotation part of this object. It is 0 after delete.
   */
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  /**
   * Annotation receives the upcast pointer, and this class keeps the original for link-specific
   * calls.
   */
  protected LinkAnnotation(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.LinkAnnotation_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LinkAnnotation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // From the finalizer, children are left alone; only delete() disposes them.
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(Boolean disposeChildren) {
    // Ownership is cleared before the native free, and the pointer is then zeroed, so repeated
    // deletes do nothing here.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_LinkAnnotation(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always runs, so the base class releases its pointer even when this one was already cleared.
    super.delete(disposeChildren);
  }

  /**
   * Constructor
   *
   * @param page The page to which the link annotation is attached
   * @param rect The bounding rectangle of the link annotation on the page
   */
  public LinkAnnotation(Page page, Rect rect) {
    // Page and rect objects travel with their pointers, so they stay reachable during the call. A
    // null argument is sent as 0.
    this(PDFLJNI.new_LinkAnnotation__SWIG_0(Page.getCPtr(page), page, Rect.getCPtr(rect), rect), true);
  }

  /**
   * Constructor
   *
   * @param page The page to which the link annotation is attached
   * @param rect The bounding rectangle of the link annotation on the page
   * @param featureLevel The 'feature level' to use when creating the annotation.
   */
  public LinkAnnotation(Page page, Rect rect, int featureLevel) {
    this(PDFLJNI.new_LinkAnnotation__SWIG_1(Page.getCPtr(page), page, Rect.getCPtr(rect), rect, featureLevel), true);
  }

  /**
   * Get the action associated with a link annotation.
   *
   * @return The new action
   */
  public Action getAction() {
    return PDFLJNI.LinkAnnotation_getAction(swigCPtr, this);
  }

  /**
   * Set the action associated with a link annotation.
   *
   * @param action The action to associate with the link annotation
   */
  public void setAction(Action action) {
    // A null action is sent as pointer 0.
    PDFLJNI.LinkAnnotation_setAction(swigCPtr, this, Action.getCPtr(action), action);
  }

  /**
   * Gets the destination associated with the annotation.
   *
   * @return The view destination or NULL if not set
   */
  public ViewDestination getDestination() {
    return PDFLJNI.LinkAnnotation_getDestination(swigCPtr, this);
  }

  /**
   * Sets a destination on the annotation.
   *
   * @param dest The view destination to set it on
   */
  public void setDestination(ViewDestination dest) {
    // A null destination is sent as pointer 0.
    PDFLJNI.LinkAnnotation_setDestination(swigCPtr, this, ViewDestination.getCPtr(dest), dest);
  }

  /**
   * Gets the highlight style of the annotation.
   * <p>
   *
   * @return ehl The highlight style as defined by the HighlightStyle class
   */
  public HighlightStyle getHighlight() {
    // An unknown native highlight value throws IllegalArgumentException.
    return HighlightStyle.swigToEnum(PDFLJNI.LinkAnnotation_getHighlight(swigCPtr, this));
  }

  /**
   * Sets the highlight style on the annotation. To determine whether or not a
   * highlight style will be displayed, annotation's appearance stream should be
   * checked. If the stream is not empty then the style will be displayed. The
   * appearance stream should be removed using removeAppearance(eStateDown),
   * otherwise this method will not have any effect.
   * <p>
   *
   * @param ehl The highlight style as defined by the HighlightStyle class
   */
  public void setHighlight(HighlightStyle ehl) {
    // A null style throws NullPointerException before the native call.
    PDFLJNI.LinkAnnotation_setHighlight(swigCPtr, this, ehl.swigValue());
  }

  /**
   * Creates and writes an appearance state to an appearance stream object.
   *
   * @return A form XObject as defined by the Java Form class.
   * You must call the Form delete() method to free the form that is returned.
   */
  @Override
  public Form generateAppearance() {
    return PDFLJNI.LinkAnnotation_generateAppearance(swigCPtr, this);
  }

  /**
   * Gets the feature level of an Annotation's dictionary.
   * <p>
   *
   * @return featureLevel The feature level
   */
  @Override
  public double getAnnotationFeatureLevel() {
    return PDFLJNI.LinkAnnotation_getAnnotationFeatureLevel(swigCPtr, this);
  }

  /**
   * Sets the feature level of an Annotation's dictionary.
   * <p>
   *
   * @param featureLevel The feature level to set the annotation to
   */
  @Override
  public void setAnnotationFeatureLevel(double featureLevel) {
    PDFLJNI.LinkAnnotation_setAnnotationFeatureLevel(swigCPtr, this, featureLevel);
  }

  /**
   * Copies the annotation to the destination page.
   *
   * @param dstPage The page to which the link annotation is copied
   * @return A new LinkAnnotation which is a copy of the LinkAnnotation
   */
  public LinkAnnotation copyTo(Page dstPage) {
    // A null destination page is sent as pointer 0.
    return PDFLJNI.LinkAnnotation_copyTo__SWIG_0(swigCPtr, this, Page.getCPtr(dstPage), dstPage);
  }

  /**
   * Copies the annotation to a destination page at the given offset.
   * <p>
   *
   * @param dstPage The page to which the annotation is copied.
   * @param offset The offset from the annotation.
   * @return A new LinkAnnotation which is a copy of the LinkAnnotation
   */
  public LinkAnnotation copyTo(Page dstPage, Point offset) {
    // A null page or offset is sent as pointer 0.
    return PDFLJNI.LinkAnnotation_copyTo__SWIG_1(swigCPtr, this, Page.getCPtr(dstPage), dstPage, Point.getCPtr(offset), offset);
  }

  /**
   * Called only from delete(true), before the native object is freed.
   */
  private void DisposeChildren() {
    PDFLJNI.LinkAnnotation_DisposeChildren(swigCPtr, this);
  }

  /**
   * width of the border style
   *
   * @returnValue The width of the border, in points. A width of 0 specifies no
   * border
   */
  public double getWidth() {
    return PDFLJNI.LinkAnnotation_getWidth(swigCPtr, this);
  }

  /**
   * width of the border style
   *
   * @param value The width of the border, in points. A width of 0 specifies no
   * border
   */
  public void setWidth(double value) {
    PDFLJNI.LinkAnnotation_setWidth(swigCPtr, this, value);
  }

  /**
   * border style
   *
   * @returnValue The border style - one of the BORDER_* strings in this class.
   */
  public String getStyle() {
    return PDFLJNI.LinkAnnotation_getStyle(swigCPtr, this);
  }

  /**
   * border style
   *
   * @param value The border style - one of the BORDER_* strings in this class.
   */
  public void setStyle(String value) {
    PDFLJNI.LinkAnnotation_setStyle(swigCPtr, this, value);
  }

  /**
   * dash pattern
   *
   * @returnValue A Pattern object, describing the border dashing of the
   * annotation. If Pattern is NULL, the default pattern [3] is used.
   */
  public List<Double> getDashPattern() {
    // tempList owns the returned native vector, and the finally block frees it even if the copy
    // throws.
    DoubleVector tempList = new DoubleVector(PDFLJNI.LinkAnnotation_getDashPattern(swigCPtr, this), true);
    try {
      // The values are copied into a detached ArrayList, so changes need setDashPattern to take
      // effect.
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
    // The list is wrapped as a DoubleVector for the native call.
    DoubleVector tempList = new DoubleVector(value);
    try {
      PDFLJNI.LinkAnnotation_setDashPattern(swigCPtr, this, DoubleVector.getCPtr(tempList), tempList);
    } finally {
      tempList.delete();
    }
  }
}
