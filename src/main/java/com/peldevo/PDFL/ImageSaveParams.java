/*
 * Holds save options for Image.save and ImageCollection.save in a native object. Each getter and
 * setter reads or writes one field through PDFLJNI, so the values live only on the native side,
 * and a new instance takes its defaults from the native constructor. Enum options such as
 * compression and TIFF byte order cross as integers and are mapped back with swigToEnum. save
 * receives this object as its native pointer, which is zero for a null params.
 */
package com.peldevo.PDFL;

public class ImageSaveParams {
  private transient long swigCPtr;
  /**
   * When this is false, delete drops the pointer but leaves the native object alone.
   */
  protected transient boolean swigCMemOwn;

  static { Library.loadJNI(); }
  
  protected ImageSaveParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageSaveParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Frees only an owned, live object and clears ownership first, so repeated deletes are harmless;
   * the pointer is zeroed in every case.
   */
  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_ImageSaveParams(swigCPtr);
    }
    swigCPtr = 0;
  }

  public ImageSaveParams() {
    // Passing true gives this wrapper ownership of the new native options object.
    this(PDFLJNI.new_ImageSaveParams(), true);
  }

  public boolean getReverseGray() {
    return PDFLJNI.ImageSaveParams_getReverseGray(swigCPtr, this);
  }

  public void setReverseGray(boolean newVal) {
    PDFLJNI.ImageSaveParams_setReverseGray(swigCPtr, this, newVal);
  }

  public boolean getTIFFBlackIsOne() {
    return PDFLJNI.ImageSaveParams_getTIFFBlackIsOne(swigCPtr, this);
  }

  public void setTIFFBlackIsOne(boolean newVal) {
    PDFLJNI.ImageSaveParams_setTIFFBlackIsOne(swigCPtr, this, newVal);
  }

  public CompressionCode getCompression() {
    return CompressionCode.swigToEnum(PDFLJNI.ImageSaveParams_getCompression(swigCPtr, this));
  }

  public void setCompression(CompressionCode newVal) {
    // newVal.swigValue() throws NullPointerException for a null argument before the native call.
    PDFLJNI.ImageSaveParams_setCompression(swigCPtr, this, newVal.swigValue());
  }

  public int getJPEGQuality() {
    return PDFLJNI.ImageSaveParams_getJPEGQuality(swigCPtr, this);
  }

  public void setJPEGQuality(int newQuality) {
    PDFLJNI.ImageSaveParams_setJPEGQuality(swigCPtr, this, newQuality);
  }

  public boolean getHalftoneGrayImages() {
    return PDFLJNI.ImageSaveParams_getHalftoneGrayImages(swigCPtr, this);
  }

  public void setHalftoneGrayImages(boolean newVal) {
    PDFLJNI.ImageSaveParams_setHalftoneGrayImages(swigCPtr, this, newVal);
  }

  public short getMonochromeThreshold() {
    return PDFLJNI.ImageSaveParams_getMonochromeThreshold(swigCPtr, this);
  }

  public void setMonochromeThreshold(short newVal) {
    PDFLJNI.ImageSaveParams_setMonochromeThreshold(swigCPtr, this, newVal);
  }

  public boolean getTIFFCMYKAlpha() {
    return PDFLJNI.ImageSaveParams_getTIFFCMYKAlpha(swigCPtr, this);
  }

  public void setTIFFCMYKAlpha(boolean newVal) {
    PDFLJNI.ImageSaveParams_setTIFFCMYKAlpha(swigCPtr, this, newVal);
  }

  public boolean getRaiseExceptionIfNotUsableColor() {
    return PDFLJNI.ImageSaveParams_getRaiseExceptionIfNotUsableColor(swigCPtr, this);
  }

  public void setRaiseExceptionIfNotUsableColor(boolean newVal) {
    PDFLJNI.ImageSaveParams_setRaiseExceptionIfNotUsableColor(swigCPtr, this, newVal);
  }

  public boolean getWriteSeparationColorsToTIFF() {
    return PDFLJNI.ImageSaveParams_getWriteSeparationColorsToTIFF(swigCPtr, this);
  }

  public void setWriteSeparationColorsToTIFF(boolean newVal) {
    PDFLJNI.ImageSaveParams_setWriteSeparationColorsToTIFF(swigCPtr, this, newVal);
  }

  public boolean getDisableAlphaChannelGeneration() {
    return PDFLJNI.ImageSaveParams_getDisableAlphaChannelGeneration(swigCPtr, this);
  }

  public void setDisableAlphaChannelGeneration(boolean newVal) {
    PDFLJNI.ImageSaveParams_setDisableAlphaChannelGeneration(swigCPtr, this, newVal);
  }

  public TIFFByteOrder getTIFFByteOrder() {
    return TIFFByteOrder.swigToEnum(PDFLJNI.ImageSaveParams_getTIFFByteOrder(swigCPtr, this));
  }

  public void setTIFFByteOrder(TIFFByteOrder newVal) {
    // A null byte order throws NullPointerException here, just as in setCompression.
    PDFLJNI.ImageSaveParams_setTIFFByteOrder(swigCPtr, this, newVal.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.ImageSaveParams_DisposeChildren(swigCPtr, this);
  }

}
