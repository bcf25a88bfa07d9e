package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Rendering parameters held in a native object. Every accessor reads or writes native state; no
 * value is stored in Java fields.
 */
public class PageImageParams {
  /**
   * Address of the native object. It is zero once released and is still passed to later native
   * calls.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object. It is cleared before the free, so there is no
   * second free.
   */
  protected transient boolean swigCMemOwn;

  static {
    // Loads the native library before any PDFLJNI call from this class can run.
    Library.loadJNI();
  }

  protected PageImageParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null PageImageParams becomes a zero pointer on the native side.
   */
  protected static long getCPtr(PageImageParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The finalizer path frees only this object and leaves its children alone.
   */
  @Override
  protected void finalize() {
    delete(false);
  }

  /**
   * Releases the native object and its child objects.
   */
  public synchronized void delete() {
    delete(true);
  }

  /**
   * Releases the native object if this instance owns it.
   *
   * @param cascade Delete child objects if true, else don't delete them.
   */
  protected synchronized void delete(Boolean cascade) {
    // Borrowed pointers and already-released instances skip the native free, so delete can be
    // repeated.
    if (swigCPtr != 0 && swigCMemOwn) {
      if (cascade) {
        // Runs while swigCPtr is still valid, because DisposeChildren passes it to native code.
        DisposeChildren();
      }
      swigCMemOwn = false;
      PDFLJNI.delete_PageImageParams(swigCPtr);
    }
    // Cleared for non-owned pointers too, so the wrapper is detached in every case.
    swigCPtr = 0;
  }

  public PageImageParams() {
    // All defaults come from the native constructor, and the new instance owns the native object.
    this(PDFLJNI.new_PageImageParams__SWIG_0(), true);
  }

  public PageImageParams(ColorSpace colorSpace, EnumSet<SmoothFlags> smoothing, int pixelWidth, int pixelHeight, double horizontalResolution, double verticalResolution, EnumSet<DrawFlags> drawFlags) {
    // Both flag sets are packed into int bitmasks before crossing to native code.
    this(PDFLJNI.new_PageImageParams__SWIG_1(ColorSpace.getCPtr(colorSpace), colorSpace, SmoothFlags.FlagsToInt(smoothing), pixelWidth, pixelHeight, horizontalResolution, verticalResolution, DrawFlags.FlagsToInt(drawFlags)), true);
  }

  /**
   * Page.makeBufferedImage picks its image layout from this colour space's name.
   */
  public ColorSpace getImageColorSpace() {
    return ColorSpace.DLIntern(PDFLJNI.PageImageParams_getImageColorSpace(swigCPtr, this));
  }

  /**
  * Set the imageColorSpace field of the PageImageParams object.
  *
  * @param cs A colour object.
  */
  public void setImageColorSpace(ColorSpace cs) {
    PDFLJNI.PageImageParams_setImageColorSpace(swigCPtr, this, ColorSpace.getCPtr(cs), cs);
  }

  /**
  * Get the 'smooth' field of the PageImageParams object. The 'smooth' field is a set of bit flags that
  * specify the use of one of more smoothing techniques.
  */
  public EnumSet<SmoothFlags> getSmoothing() {
    // The native bitmask is decoded back into a set with SmoothFlags.IntToFlags.
    return SmoothFlags.IntToFlags(PDFLJNI.PageImageParams_getSmoothing(swigCPtr, this));
  }

  /**
  * Set the 'smooth' bit field of the PageImageParams object. The 'smooth' field is a set of bit flags that
  * specify the use of one of more smoothing techniques.
  *
  * @param smooth A bit field.
  */
  public void setSmoothing(EnumSet<SmoothFlags> smooth) {
    PDFLJNI.PageImageParams_setSmoothing(swigCPtr, this, SmoothFlags.FlagsToInt(smooth));
  }

  /**
  * Get the width in pixels of the image the page will be rendered into.
  */
  public int getPixelWidth() {
    return PDFLJNI.PageImageParams_getPixelWidth(swigCPtr, this);
  }

  /**
  * Set the width of the image buffer in pixels.
  *
  * @param pixelWidth The width of the image buffer in pixels.
  */
  public void setPixelWidth(int pixelWidth) {
    PDFLJNI.PageImageParams_setPixelWidth(swigCPtr, this, pixelWidth);
  }

  /**
  * Get the height of the image the page will be rendered into.
  */
  public int getPixelHeight() {
    return PDFLJNI.PageImageParams_getPixelHeight(swigCPtr, this);
  }

  /**
  * Set the height of the image buffer in pixels.
  *
  * @param pixelHeight The height of the image buffer in pixels.
  */
  public void setPixelHeight(int pixelHeight) {
    PDFLJNI.PageImageParams_setPixelHeight(swigCPtr, this, pixelHeight);
  }

  /**
  * Get the horizontal resolution of the image the page will be rendered into.
  */
  public double getHorizontalResolution() {
    return PDFLJNI.PageImageParams_getHorizontalResolution(swigCPtr, this);
  }

  /**
  * Set the horizontal resolution of the image buffer.
  *
  * @param hres The horizontal resolution
  */
  public void setHorizontalResolution(double hres) {
    PDFLJNI.PageImageParams_setHorizontalResolution(swigCPtr, this, hres);
  }

  /**
  * Get the vertical resolution of the image the page will be rendered into.
  */
  public double getVerticalResolution() {
    return PDFLJNI.PageImageParams_getVerticalResolution(swigCPtr, this);
  }

  /**
  * Set the vertical resolution of the image buffer.
  *
  * @param vres The vertical resolution
  */
  public void setVerticalResolution(double vres) {
    PDFLJNI.PageImageParams_setVerticalResolution(swigCPtr, this, vres);
  }

  /**
  * Get the 'flags' field of the PageImageParams object.
  */
  public EnumSet<DrawFlags> getPageDrawFlags() {
    // The native bitmask is decoded back into a set with DrawFlags.IntToFlags.
    return DrawFlags.IntToFlags(PDFLJNI.PageImageParams_getPageDrawFlags(swigCPtr, this));
  }

  /**
  * Set the pageDrawFlags of the page params as described by the enum DrawFlags.
  *
  * @param flags The new draw flags.
  */
  public void setPageDrawFlags(EnumSet<DrawFlags> flags) {
    PDFLJNI.PageImageParams_setPageDrawFlags(swigCPtr, this, DrawFlags.FlagsToInt(flags));
  }

  /**
  * Get the renderIntent field of the PageImageParams object. The render intent field determines how
  * out-of-gamut colors are remapped to the destination color space.
  */
  public RenderIntent getRenderIntent() {
    return RenderIntent.swigToEnum(PDFLJNI.PageImageParams_getRenderIntent(swigCPtr, this));
  }

  /**
  * Set the renderIntent field of the PageImageParams object. The render intent field determines how
  * out-of-gamut colors are remapped to the destination color space.
  *
  * @param renderIntent The enum describing the render intent.
  */
  public void setRenderIntent(RenderIntent renderIntent) {
    // renderIntent must not be null; only its numeric value is stored.
    PDFLJNI.PageImageParams_setRenderIntent(swigCPtr, this, renderIntent.swigValue());
  }

  /**
  * Get the black point compensation status
  *
  * @return Boolean value of black point compensation
  */
  public boolean getBlackPointCompensation() {
    return PDFLJNI.PageImageParams_getBlackPointCompensation(swigCPtr, this);
  }

  /**
  * Set the black point compensation status
  *
  * @param bpc Boolean value for black point compensation
  */
  public void setBlackPointCompensation(boolean bpc) {
    PDFLJNI.PageImageParams_setBlackPointCompensation(swigCPtr, this, bpc);
  }

  /**
  * Get the thinLineHeuristics field of the PageImageParams object. When this value is set true the rendering
  * code will attempt to turn on thin-line heuristics.
  *
  * @return Boolean value of thin line heuristics
  */
  public boolean getThinLineHeuristics() {
    return PDFLJNI.PageImageParams_getThinLineHeuristics(swigCPtr, this);
  }

  /**
  * Set the thinLineHeuristics field of the PageImageParams object. When this value is set true the rendering
  * code will attempt to turn on thin-line heuristics.
  *
  * @param value Boolean value of thin line heuristics
  */
  public void setThinLineHeuristics(boolean value) {
    PDFLJNI.PageImageParams_setThinLineHeuristics(swigCPtr, this, value);
  }

  /**
  * Get the bypassCopyPerm field of the PageImageParams object
  *
  * @return Boolean value of bypassCopyPerm
  */
  public boolean getBypassCopyPerm() {
    return PDFLJNI.PageImageParams_getBypassCopyPerm(swigCPtr, this);
  }

  /**
  * Set the bypassCopyPerm field of the PageImageParams object
  *
  * @param value Boolean value of bypassCopyPerm
  */
  public void setBypassCopyPerm(boolean value) {
    PDFLJNI.PageImageParams_setBypassCopyPerm(swigCPtr, this, value);
  }

  public boolean getCalibrateDeviceSpacesWhenPrinting() {
    return PDFLJNI.PageImageParams_getCalibrateDeviceSpacesWhenPrinting(swigCPtr, this);
  }

  public void setCalibrateDeviceSpacesWhenPrinting(boolean value) {
    PDFLJNI.PageImageParams_setCalibrateDeviceSpacesWhenPrinting(swigCPtr, this, value);
  }

  /**
  * @internal
  * Get the ICCProfile field of the PageImageParams object.
  *
  * @return The color profile to use.
  */
  public ColorProfile getICCProfile() {
    return ColorProfile.swigToEnum(PDFLJNI.PageImageParams_getICCProfile(swigCPtr, this));
  }

  /**
  * @internal
  * Set the ICCProfile field of the PageImageParams object.
  *
  * @param profile The color profile to use.
  */
  public void setICCProfile(ColorProfile profile) {
    // profile must not be null; only its numeric value is stored.
    PDFLJNI.PageImageParams_setICCProfile(swigCPtr, this, profile.swigValue());
  }

  /**
  * @internal
  * Get the ICCProfileCustomPath field of the PageImageParams object.
  *
  * @return The custom profile path
  */
  public String getICCProfileCustomPath() {
    return PDFLJNI.PageImageParams_getICCProfileCustomPath(swigCPtr, this);
  }

  /**
  * @internal
  * Set the ICCProfileCustomPath field of the PageImageParams object.
  *
  * @param profilePath The custom profile path
  */
  public void setICCProfileCustomPath(String profilePath) {
    PDFLJNI.PageImageParams_setICCProfileCustomPath(swigCPtr, this, profilePath);
  }

  /**
  * @internal
  * Get the useDeviceNForImageSeparations field of the PageImageParams object.
  *
  * @return Boolean value of useDeviceNForImageSeparations
  */
  public boolean getUseDeviceNForImageSeparations() {
    return PDFLJNI.PageImageParams_getUseDeviceNForImageSeparations(swigCPtr, this);
  }

  /**
  * @internal
  * Set the useDeviceNForImageSeparations field of the PageImageParams object.
  *
  * @param value Boolean value of useDeviceNForImageSeparations
  */
  public void setUseDeviceNForImageSeparations(boolean value) {
    PDFLJNI.PageImageParams_setUseDeviceNForImageSeparations(swigCPtr, this, value);
  }

  /**
   * Called only from delete(true), while the native pointer is still valid.
   */
  private void DisposeChildren() {
    PDFLJNI.PageImageParams_DisposeChildren(swigCPtr, this);
  }

}
