/*
 * Holds a native destination built from a page of a document, a fit type, a rectangle and a zoom.
 * Constructing it allocates the native object and takes ownership; delete() first lets the native
 * side dispose of its children, while the finalizer frees it without that step.
 */
package com.peldevo.PDFL;

/**
 * A destination in the document: a page and the view to show it in.
 */
public class ViewDestination {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected ViewDestination(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ViewDestination obj) {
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
   * Both the pointer check and the ownership check must pass before the native object is freed; a
   * borrowed handle only drops its pointer, and after the first run every later call finds 0.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_ViewDestination(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A destination: a page of the document and the view of it.
   *
   * @param doc The document
   * @param pageNum The 0 based number of the page
   * @param fitType The PDF fit type: XYZ, Fit, FitH, FitV, FitR, FitB, FitBH or FitBV
   * @param destRect The rectangle that the fit type takes its coordinates from
   * @param zoom The zoom factor, for XYZ
   */
  public ViewDestination(Document doc, int pageNum, String fitType, Rect destRect, double zoom) {
    // The Java objects are passed alongside their raw pointers, and getCPtr turns a null document
    // or rectangle into pointer 0.
    this(PDFLJNI.new_ViewDestination(Document.getCPtr(doc), doc, pageNum, fitType, Rect.getCPtr(destRect), destRect, zoom), true);
  }

  private void DisposeChildren() {
    PDFLJNI.ViewDestination_DisposeChildren(swigCPtr, this);
  }
}
