/*
 * Holds a native action's address and whether this wrapper owns it. delete() or finalization frees
 * the native object at most once, since the address is zeroed afterwards.
 */
package com.peldevo.PDFL;

/**
 * Base class of the actions of the document.
 */
public class Action {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Action(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Action obj) {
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
   * delete() disposes children first, while finalization skips that step. A wrapper that does not
   * own its object only forgets the address.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Action(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void DisposeChildren() {
    PDFLJNI.Action_DisposeChildren(swigCPtr, this);
  }
}
