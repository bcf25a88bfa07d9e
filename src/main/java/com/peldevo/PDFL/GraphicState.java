/*
 * Holds an element's drawing settings in a native object, and the public constructor allocates an
 * owned one. Line width passes straight through as a double. Cap and join cross as ints, converted
 * by their enums' swigValue() and swigToEnum. delete() or finalization frees the object once.
 */
package com.peldevo.PDFL;

/**
 * The graphic state of an element: colours, line width and the like.
 */
public class GraphicState {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected GraphicState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GraphicState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A graphic state as PDF's starts: black, lines 1 wide, butt capped and mitred.
   */
  public GraphicState() {
    this(PDFLJNI.new_GraphicState(), true);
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
        PDFLJNI.delete_GraphicState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getLineWidth() {
    return PDFLJNI.GraphicState_getLineWidth(swigCPtr, this);
  }

  public void setLineWidth(double width) {
    // The width is passed on as given, with no range check here, so 0 or a negative value reaches
    // the runtime unchanged.
    PDFLJNI.GraphicState_setLineWidth(swigCPtr, this, width);
  }

  public LineCap getLineCap() {
    return LineCap.swigToEnum(PDFLJNI.GraphicState_getLineCap(swigCPtr, this));
  }

  public void setLineCap(LineCap cap) {
    // A null cap or join throws NullPointerException at swigValue() before the native call.
    PDFLJNI.GraphicState_setLineCap(swigCPtr, this, cap.swigValue());
  }

  public LineJoin getLineJoin() {
    return LineJoin.swigToEnum(PDFLJNI.GraphicState_getLineJoin(swigCPtr, this));
  }

  public void setLineJoin(LineJoin join) {
    PDFLJNI.GraphicState_setLineJoin(swigCPtr, this, join.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.GraphicState_DisposeChildren(swigCPtr, this);
  }
}
