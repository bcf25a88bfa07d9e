/*
 * Holds colour conversion settings in a native object, and the public constructor allocates an
 * owned one. The target profile crosses to the runtime as an int, converted with ColorProfile's
 * swigValue() and swigToEnum. delete() or finalization frees the object once.
 */
package com.peldevo.PDFL;

/**
 * The settings with which the pages of a document are colour converted.
 */
public class ColorConvertParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected ColorConvertParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ColorConvertParams obj) {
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
        PDFLJNI.delete_ColorConvertParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ColorConvertParams() {
    this(PDFLJNI.new_ColorConvertParams(), true);
  }

  /**
   * The profile whose device colour family the colours are converted to.
   */
  public ColorProfile getTargetProfile() {
    // If the runtime returns an int that no ColorProfile constant has, swigToEnum throws
    // IllegalArgumentException.
    return ColorProfile.swigToEnum(PDFLJNI.ColorConvertParams_getTargetProfile(swigCPtr, this));
  }

  public void setTargetProfile(ColorProfile profile) {
    // A null profile throws NullPointerException at swigValue() before any native call.
    PDFLJNI.ColorConvertParams_setTargetProfile(swigCPtr, this, profile.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.ColorConvertParams_DisposeChildren(swigCPtr, this);
  }
}
