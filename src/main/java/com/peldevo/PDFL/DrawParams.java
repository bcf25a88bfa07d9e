/*
 * Holds drawing options in a native object and exposes each option as a getter/setter pair that
 * forwards through PDFLJNI using the stored native pointer. Flag sets and enums are packed into
 * ints on the way in and unpacked on the way out. Object-valued options pass both the argument's
 * native pointer and the argument itself. A wrapper either owns its native object, as after either
 * public constructor, or only refers to it, and only owned objects are freed by delete or
 * finalization.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

public class DrawParams {
  /**
   * Address of the native object; it becomes 0 once deleted, after which every forwarding call
   * receives 0.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object.
   */
  protected transient boolean swigCMemOwn;

  static {
    // Runs when the class initializes, so it comes before any constructor or method reaches
    // PDFLJNI.
    Library.loadJNI();
  }

  protected DrawParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so setters and the copy constructor can pass a null argument as a zero
   * pointer.
   */
  protected static long getCPtr(DrawParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Finalization frees owned memory but skips DisposeChildren, unlike the public delete.
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    // The owner flag is cleared before the native delete and the pointer is zeroed afterwards, so
    // a repeated delete, or a finalizer running after an explicit delete, does nothing.
    if (swigCPtr != 0 && swigCMemOwn) {
      if(disposeChildren) {
        DisposeChildren();
      }
      swigCMemOwn = false;
      PDFLJNI.delete_DrawParams(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setFlags(EnumSet<DrawFlags> value) {
    // Passing this along with the pointer keeps the wrapper reachable for the whole call, so
    // finalization cannot free the native object mid-call; every forwarding method does the same.
    PDFLJNI.DrawParams_Flags_set(swigCPtr, this, DrawFlags.FlagsToInt(value));
  }

  public EnumSet<DrawFlags> getFlags() {
    return DrawFlags.IntToFlags(PDFLJNI.DrawParams_Flags_get(swigCPtr, this));
  }

  public Rect getUpdateRect() {
    return PDFLJNI.DrawParams_getUpdateRect(swigCPtr, this);
  }

  public void setUpdateRect(Rect parValue) {
    PDFLJNI.DrawParams_setUpdateRect(swigCPtr, this, Rect.getCPtr(parValue), parValue);
  }

  public Rect getDestRect() {
    return PDFLJNI.DrawParams_getDestRect(swigCPtr, this);
  }

  public void setDestRect(Rect parValue) {
    PDFLJNI.DrawParams_setDestRect(swigCPtr, this, Rect.getCPtr(parValue), parValue);
  }

  public Matrix getMatrix() {
    return PDFLJNI.DrawParams_getMatrix(swigCPtr, this);
  }

  public void setMatrix(Matrix parValue) {
    PDFLJNI.DrawParams_setMatrix(swigCPtr, this, Matrix.getCPtr(parValue), parValue);
  }

  public void setCancelProc(CancelProc parValue) {
    PDFLJNI.DrawParams_setCancelProc(swigCPtr, this, CancelProc.getCPtr(parValue), parValue);
  }

  public CancelProc getCancelProc() {
    return PDFLJNI.DrawParams_getCancelProc(swigCPtr, this);
  }

  public void setProgressProc(RenderProgressProc parValue) {
    PDFLJNI.DrawParams_setProgressProc(swigCPtr, this, RenderProgressProc.getCPtr(parValue), parValue);
  }

  public RenderProgressProc getProgressProc() {
    return PDFLJNI.DrawParams_getProgressProc(swigCPtr, this);
  }

  public void setColorSpace(ColorSpace parValue) {
    PDFLJNI.DrawParams_setColorSpace(swigCPtr, this, ColorSpace.getCPtr(parValue), parValue);
  }

  public ColorSpace getColorSpace() {
    // The raw native result is routed through ColorSpace.DLIntern instead of being returned
    // directly as the Rect and Matrix getters do.
    return ColorSpace.DLIntern(PDFLJNI.DrawParams_getColorSpace(swigCPtr, this));
  }

  public void setSmoothFlags(EnumSet<SmoothFlags> value) {
    PDFLJNI.DrawParams_SmoothFlags_set(swigCPtr, this, SmoothFlags.FlagsToInt(value));
  }

  public EnumSet<SmoothFlags> getSmoothFlags() {
    return SmoothFlags.IntToFlags(PDFLJNI.DrawParams_SmoothFlags_get(swigCPtr, this));
  }

  public void setBypassCopyPerm(boolean value) {
    PDFLJNI.DrawParams_BypassCopyPerm_set(swigCPtr, this, value);
  }

  public boolean getBypassCopyPerm() {
    return PDFLJNI.DrawParams_BypassCopyPerm_get(swigCPtr, this);
  }

  public void setEnableBlackPointCompensation(boolean value) {
    PDFLJNI.DrawParams_EnableBlackPointCompensation_set(swigCPtr, this, value);
  }

  public boolean getEnableBlackPointCompensation() {
    return PDFLJNI.DrawParams_EnableBlackPointCompensation_get(swigCPtr, this);
  }

  public void setEnableThinLineHeuristics(boolean value) {
    PDFLJNI.DrawParams_EnableThinLineHeuristics_set(swigCPtr, this, value);
  }

  public boolean getEnableThinLineHeuristics() {
    return PDFLJNI.DrawParams_EnableThinLineHeuristics_get(swigCPtr, this);
  }

  public void setRenderIntent(RenderIntent value) {
    // A null intent throws NullPointerException here, before any native call; setICCProfile
    // behaves the same way.
    PDFLJNI.DrawParams_RenderIntent_set(swigCPtr, this, value.swigValue());
  }

  public RenderIntent getRenderIntent() {
    return RenderIntent.swigToEnum(PDFLJNI.DrawParams_RenderIntent_get(swigCPtr, this));
  }

  public DrawParams() {
    // Both public constructors take ownership (true), so delete or finalization frees the new
    // native object.
    this(PDFLJNI.new_DrawParams__SWIG_0(), true);
  }

  public DrawParams(DrawParams src) {
    // A null source is sent as pointer 0 together with null.
    this(PDFLJNI.new_DrawParams__SWIG_1(DrawParams.getCPtr(src), src), true);
  }

  public void setOptionalContentContext(OptionalContentContext parValue) {
    PDFLJNI.DrawParams_setOptionalContentContext(swigCPtr, this, OptionalContentContext.getCPtr(parValue), parValue);
  }

  public OptionalContentContext getOptionalContentContext() {
    return PDFLJNI.DrawParams_getOptionalContentContext(swigCPtr, this);
  }

  public ColorProfile getICCProfile() {
    return ColorProfile.swigToEnum(PDFLJNI.DrawParams_getICCProfile(swigCPtr, this));
  }

  public void setICCProfile(ColorProfile parValue) {
    PDFLJNI.DrawParams_setICCProfile(swigCPtr, this, parValue.swigValue());
  }

  public String getICCProfileCustomPath() {
    return PDFLJNI.DrawParams_getICCProfileCustomPath(swigCPtr, this);
  }

  public void setICCProfileCustomPath(String parValue) {
    PDFLJNI.DrawParams_setICCProfileCustomPath(swigCPtr, this, parValue);
  }

  private void DisposeChildren() {
    // Called only from delete(true), and before the native object itself is freed.
    PDFLJNI.DrawParams_DisposeChildren(swigCPtr, this);
  }

}
