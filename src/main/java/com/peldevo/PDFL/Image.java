/*
 * Wraps a native image element built from a file name, a stream, or raw bytes plus a color space,
 * and forwards queries, edits, color conversion and saving to PDFLJNI through its native pointer.
 * getBufferedImage bridges to Java imaging: it builds an opaque 8-bit gray or sRGB raster sized
 * from the native width and height and has internalGetData fill that raster's bytes in place.
 * Images read from an ImageInputStream keep their StreamFile in a field. Deleting tears down this
 * level first, then the Element level.
 */
package com.peldevo.PDFL;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.stream.ImageInputStream;

public class Image extends Element {
  /**
   * Native address of the image; it is zeroed by delete, and getCPtr returns zero for a null
   * wrapper.
   */
  private transient long swigCPtr;

  protected Image(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.Image_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Image obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Only an owned, live native image is freed, and ownership is dropped before the free so a
   * repeated call does nothing. The recursive path disposes children first, and the Element level
   * is always deleted afterwards with the same flag.
   */
  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_Image(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(recursive);
  }

  /**
   * Holding the stream here keeps it reachable for as long as this image is reachable.
   */
  private StreamFile sf = null; // reference to the stream the image was read from

	static { Library.loadJNI(); }
	/**
	 * Construct new java image from InputStream
   * @throws IOException 
	 */
	public Image(ImageInputStream imageStream) throws IOException {
		// The StreamFile built here goes to an overload that also stores it, so it is not dropped
		// when construction ends.
		this(new StreamFile(imageStream), true);
	}

	/**
	 * The boolean only distinguishes this overload from the others; its value is never read.
	 */
	protected Image(StreamFile sf, boolean ignoreThis) throws IOException {
		this(sf);
		this.sf = sf;
	}
	

	/**
	 * Convert to java BufferedImage
	 */
	public BufferedImage getBufferedImage() {
	    // A one-component image maps to gray and any other count to sRGB, with 8-bit samples
	    // and no alpha. A 100x50 RGB image gives a 15000-byte raster.
        java.awt.color.ColorSpace cs;
        if (getNumberComponents() == 1)
            cs = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY);
        else
            cs = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB);
        ComponentColorModel colorModel = new ComponentColorModel(cs, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        WritableRaster raster = colorModel.createCompatibleWritableRaster(getWidth(), getHeight());
        DataBufferByte dataBuffer = (DataBufferByte)raster.getDataBuffer();
        byte[] data = dataBuffer.getData();
        // getData returns the raster's backing array, so the native call writes pixels straight
        // into the image with no copy back.
        internalGetData(data);
        return new BufferedImage(colorModel, raster, true, null);
	}

  public Image(String filename) {
    this(PDFLJNI.new_Image__SWIG_0(filename), true);
  }

  public Image(String filename, Document placeIntoDoc) {
    this(PDFLJNI.new_Image__SWIG_1(filename, Document.getCPtr(placeIntoDoc), placeIntoDoc), true);
  }

  Image(JavaStreamFile inputStream) {
    this(PDFLJNI.new_Image__SWIG_2(JavaStreamFile.getCPtr(inputStream), inputStream), true);
  }

  Image(JavaStreamFile inputStream, Document placeIntoDoc) {
    this(PDFLJNI.new_Image__SWIG_3(JavaStreamFile.getCPtr(inputStream), inputStream, Document.getCPtr(placeIntoDoc), placeIntoDoc), true);
  }

  public byte[] getData() {
    return PDFLJNI.Image_getData(swigCPtr, this);
  }

  /**
   * Copies each ImageData from the native vector into a Java list, then frees the vector in
   * finally even if a copy throws. Each element comes from ImageDataVector.get as a new wrapper
   * that owns its pointer.
   */
  public List<ImageData> getLargeData() {
    ImageDataVector idv = new ImageDataVector(PDFLJNI.Image_getLargeData(swigCPtr, this), true);
    try {
      List<ImageData> r = new ArrayList<ImageData>((int) idv.size());
      for (int i = 0; i < idv.size(); i++)
          r.add(idv.get(i));
      return r;
    } finally {
      idv.delete();
    }
  }

  /**
   * Fills the caller's buffer in place. getBufferedImage passes a buffer sized width x height bytes
   * for one component, else width x height x 3 (sRGB) bytes.
   */
  void internalGetData(byte[] data) {
    PDFLJNI.Image_internalGetData__SWIG_0(swigCPtr, this, data);
  }

  /**
   * Also passes the buffer size in bytes to the native side, unlike the single-argument overload.
   */
  void internalGetData(byte[] buffer, long bufferByteSize) {
    PDFLJNI.Image_internalGetData__SWIG_1(swigCPtr, this, buffer, bufferByteSize);
  }

  public int getWidth() {
    return PDFLJNI.Image_getWidth(swigCPtr, this);
  }

  public int getHeight() {
    return PDFLJNI.Image_getHeight(swigCPtr, this);
  }

  public int getBitsPerComponent() {
    return PDFLJNI.Image_getBitsPerComponent(swigCPtr, this);
  }

  public int getNumberComponents() {
    return PDFLJNI.Image_getNumberComponents(swigCPtr, this);
  }

  public String getIntent() {
    return PDFLJNI.Image_getIntent(swigCPtr, this);
  }

  public void setIntent(String renderingIntent) {
    PDFLJNI.Image_setIntent(swigCPtr, this, renderingIntent);
  }

  public GraphicState getGraphicState() {
    return PDFLJNI.Image_getGraphicState(swigCPtr, this);
  }

  public void setGraphicState(GraphicState gs) {
    PDFLJNI.Image_setGraphicState(swigCPtr, this, GraphicState.getCPtr(gs), gs);
  }

  public Image changeResolution(int requestedResolution) {
    return PDFLJNI.Image_changeResolution(swigCPtr, this, requestedResolution);
  }

  public void translate(double x, double y) {
    PDFLJNI.Image_translate(swigCPtr, this, x, y);
  }

  public void rotate(double angle) {
    PDFLJNI.Image_rotate(swigCPtr, this, angle);
  }

  public void save(String filename, ImageType saveAs, ImageSaveParams params) {
    // Enum arguments cross as their integer swigValue, and params crosses as its native pointer,
    // which is zero when params is null.
    PDFLJNI.Image_save__SWIG_0(swigCPtr, this, filename, saveAs.swigValue(), ImageSaveParams.getCPtr(params), params);
  }

  public void save(String outputName, ImageType saveAs) {
    PDFLJNI.Image_save__SWIG_1(swigCPtr, this, outputName, saveAs.swigValue());
  }

  public PDFStream getStream() {
    return PDFLJNI.Image_getStream(swigCPtr, this);
  }

  public ColorSpace getColorSpace() {
    return ColorSpace.DLIntern(PDFLJNI.Image_getColorSpace(swigCPtr, this));
  }

  byte[] internalGetColorSpaceTable() {
    return PDFLJNI.Image_internalGetColorSpaceTable(swigCPtr, this);
  }

  long internalGetNumColorSpaceComps() {
    return PDFLJNI.Image_internalGetNumColorSpaceComps(swigCPtr, this);
  }

  long internalGetColorSpaceHival() {
    return PDFLJNI.Image_internalGetColorSpaceHival(swigCPtr, this);
  }

  public CompressionCode getCompression() {
    return CompressionCode.swigToEnum(PDFLJNI.Image_getCompression(swigCPtr, this));
  }

  public void setCompression(CompressionCode newVal) {
    PDFLJNI.Image_setCompression(swigCPtr, this, newVal.swigValue());
  }

  public Image getSoftMask() {
    return PDFLJNI.Image_getSoftMask(swigCPtr, this);
  }

  public void setSoftMask(Image maskImage) {
    PDFLJNI.Image_setSoftMask(swigCPtr, this, Image.getCPtr(maskImage), maskImage);
  }

  public boolean getIsImageMask() {
    return PDFLJNI.Image_getIsImageMask(swigCPtr, this);
  }

  @Override public Image clone() {
    return PDFLJNI.Image_clone__SWIG_0(swigCPtr, this);
  }

  @Override public Image clone(EnumSet<ElementCloneFlags> flags) {
    // The flag set is packed into one int by FlagsToInt before crossing.
    return PDFLJNI.Image_clone__SWIG_1(swigCPtr, this, ElementCloneFlags.FlagsToInt(flags));
  }

  public Image colorConvert(Document targetDoc, ColorProfile profile, RenderIntent renderIntent, boolean useDocumentCache) {
    // profile and renderIntent are dereferenced for swigValue, so a null for either throws
    // NullPointerException before the native call.
    return PDFLJNI.Image_colorConvert(swigCPtr, this, Document.getCPtr(targetDoc), targetDoc, profile.swigValue(), renderIntent.swigValue(), useDocumentCache);
  }

  public Image(byte[] data, int horzDpi, int vertDpi, ColorSpace cs) {
    // cs crosses as its native pointer, which is zero when cs is null.
    this(PDFLJNI.new_Image__SWIG_4(data, horzDpi, vertDpi, ColorSpace.getCPtr(cs), cs), true);
  }

  public boolean getDidWarningsOccurDuringImport() {
    return PDFLJNI.Image_getDidWarningsOccurDuringImport(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Image_DisposeChildren(swigCPtr, this);
  }

}
