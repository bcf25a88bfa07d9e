package com.peldevo.PDFL;

/**
 * Base class of the colour spaces.
 */
public class ColorSpace {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected ColorSpace(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ColorSpace obj) {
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
        PDFLJNI.delete_ColorSpace(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The wrapper of the runtime's own class for the colour space at cPtr.
   */
  static ColorSpace DLIntern(long cPtr) {
    return PDFLJNI.ColorSpace_DLIntern(cPtr);
  }

  /**
   * The colour space's family name, such as DeviceRGB.
   */
  public String getName() {
    return PDFLJNI.ColorSpace_getName(swigCPtr, this);
  }

  public int getNumComponents() {
    return PDFLJNI.ColorSpace_getNumComponents(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.ColorSpace_DisposeChildren(swigCPtr, this);
  }
}
