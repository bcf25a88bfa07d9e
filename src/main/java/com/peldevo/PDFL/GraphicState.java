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

  private void DisposeChildren() {
    PDFLJNI.GraphicState_DisposeChildren(swigCPtr, this);
  }
}
