/*
 * Wraps a native ink by address and ownership flag and answers its colourant name. delete() or
 * finalization frees an owned ink once and then forgets the address.
 */
package com.peldevo.PDFL;

/**
 * A colourant of a page, as its inks are listed.
 */
public class Ink {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Ink(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Ink obj) {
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
   * Children are disposed only on an explicit delete(), not on finalization. Clearing ownership
   * first stops a second native delete.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Ink(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * @return The colourant's name, such as Cyan or a spot colour's name.
   */
  public String getColorantName() {
    return PDFLJNI.Ink_getColorantName(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Ink_DisposeChildren(swigCPtr, this);
  }
}
