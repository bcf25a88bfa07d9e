package com.peldevo.PDFL;

import java.util.EnumSet;

/** 
 * A PDF page.
*/

public class Page {
  /**
   * Address of the native page. It is zero once released, and after that it is still passed
   * unchanged to every native call below.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object. It is cleared before the native free, so the object
   * is not freed a second time.
   */
  protected transient boolean swigCMemOwn;

  static {
    // Loads the native library before any PDFLJNI call from this class can run.
    Library.loadJNI();
  }

  /**
   * Wraps an existing native pointer. cMemoryOwn decides whether this instance is responsible for
   * freeing it.
   */
  protected Page(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Page obj) {
    // A null Page becomes a zero pointer on the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The finalizer path frees only the native page and leaves its child objects alone.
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
    // called more than once.
    if (swigCPtr != 0 && swigCMemOwn) {
      // cascade is unboxed here, so a null value fails only when this instance owns a live
      // pointer.
      if (cascade) {
        // Children are disposed while swigCPtr is still valid, because DisposeChildren passes it
        // to native code.
        DisposeChildren();
      }
      // Ownership is dropped before the native free, so a later delete or the finalizer cannot
      // free it again.
      swigCMemOwn = false;
      PDFLJNI.delete_Page(swigCPtr);
    }
    // Cleared for non-owned pointers too, so this wrapper is detached in every case.
    swigCPtr = 0;
  }

  /**
   *
   * Java Convenience Extensions
   *
   */
  public void drawContents(java.awt.image.BufferedImage bitmap, Matrix ctm, Rect clip) {
      // The image must be backed by a DataBufferInt, or the cast below throws ClassCastException.
      // The renderer writes into the image's own int array, so the image is updated in place at
      // the raster's width and height.
      java.awt.image.WritableRaster raster = bitmap.getRaster();
      DrawContentsRGBAInternal(
              ((java.awt.image.DataBufferInt)raster.getDataBuffer()).getData(),
              raster.getWidth(), raster.getHeight(),
              ctm, clip);
  }

  /**
   * Same as above, with the smoothing set collapsed into a bitmask by SmoothFlags.FlagsToInt.
   */
  public void drawContents(java.awt.image.BufferedImage bitmap, Matrix ctm, Rect clip, EnumSet<SmoothFlags> smoothing, boolean clipToPage, boolean calibrateDeviceSpace) {
      java.awt.image.WritableRaster raster = bitmap.getRaster();
      DrawContentsRGBAInternal(
              ((java.awt.image.DataBufferInt)raster.getDataBuffer()).getData(),
              raster.getWidth(), raster.getHeight(),
              ctm, clip, SmoothFlags.FlagsToInt(smoothing), clipToPage, calibrateDeviceSpace);
  }

  /**
   * Builds a new image sized by the native dimension calculation and renders into it. Only the
   * DeviceRGBA, DeviceRGB and DeviceGray colour spaces are accepted.
   */
  public java.awt.image.BufferedImage makeBufferedImage(Rect clip, PageImageParams parms) {
      int bufferWidth;
      int bufferHeight;
      {
          // Starts at 0x0; calculateBufferDimension stores the computed width and height into it.
          java.awt.Dimension dim = new java.awt.Dimension();
          calculateBufferDimension(dim, clip, parms);
          bufferWidth = dim.width;
          bufferHeight = dim.height;
      }
      int componentCount = parms.getImageColorSpace().getNumComponents();
      // Byte order decides both the band offsets and the RGBA channel masks below.
      boolean isNativeLittleEndian = (java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.LITTLE_ENDIAN);

      final java.awt.image.BufferedImage result;
      int[] bandOffsets = new int[componentCount];
      for (int i = 0; i < componentCount; ++i) {
          // On little-endian hosts the offsets are reversed. With 3 components bandOffsets becomes
          // {2,1,0}, so band 0 reads the third byte of each pixel.
          bandOffsets[isNativeLittleEndian ? componentCount - 1 - i : i] = i;
      }
      // For example, 10 RGB pixels take 30 bytes, which round up to a stride of 32; 5 gray pixels
      // round up to 8.
      final int bufferStride = ((bufferWidth * componentCount) + 3) & ~3; // rows padded to a multiple of 4 bytes
      // Holds one byte per sample for every padded row. Only the DeviceRGB and DeviceGray branch
      // wraps it; the DeviceRGBA branch builds its own int raster.
      final java.awt.image.DataBufferByte dataBuffer = new java.awt.image.DataBufferByte(bufferHeight * bufferStride);
      java.awt.image.ColorModel colorModel = null;
      java.awt.color.ColorSpace colorSpace = null;
      java.awt.image.WritableRaster raster = null;
      // Colour spaces are matched by their name string.
      if (parms.getImageColorSpace().getName().equals("DeviceRGBA")) {
          if (isNativeLittleEndian) {
              colorModel = new java.awt.image.DirectColorModel(32, 0x000000FF, 0x0000FF00, 0x00FF0000, 0xFF000000);
          }
          else {
              colorModel = new java.awt.image.DirectColorModel(32, 0xFF000000, 0x00FF0000, 0x0000FF00, 0x000000FF);
          }
          // Int-backed raster with one packed pixel per int, matching the int[] overload of
          // DrawContentsToJavaBitmapInternal.
          raster = colorModel.createCompatibleWritableRaster(bufferWidth, bufferHeight);
          // The channel masks above follow the native byte order, so the RGBA bytes written
          // by the renderer land in the right channels of the int pixels.
          DrawContentsToJavaBitmapInternal(((java.awt.image.DataBufferInt)raster.getDataBuffer()).getData(), bufferWidth, bufferHeight, bufferStride, clip, parms);
          result = new java.awt.image.BufferedImage(colorModel, raster, true, null);
      }
      else {
          if (parms.getImageColorSpace().getName().equals("DeviceRGB")) {
              colorSpace = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB);
          }
          else {
              if (parms.getImageColorSpace().getName().equals("DeviceGray")) {
                  colorSpace = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_GRAY);
              }
              else {
                  // Any other colour space name is rejected here, before anything is rendered.
                  throw new IllegalArgumentException("Only DeviceRGBA, DeviceRGB and DeviceGray are supported values for PageImageParams ColorSpace");
              }
          }
          // Opaque, no alpha channel, with byte samples taken from the data buffer type.
          colorModel = new java.awt.image.ComponentColorModel(colorSpace, false, false, java.awt.Transparency.OPAQUE, dataBuffer.getDataType());
          // Interleaved over dataBuffer: componentCount bytes per pixel, bufferStride bytes per
          // row, and bands placed by bandOffsets.
          raster = java.awt.image.Raster.createInterleavedRaster(dataBuffer, bufferWidth, bufferHeight, bufferStride, componentCount, bandOffsets, null);
          // The renderer fills the same byte array the image reads from, so no copy follows.
          DrawContentsToJavaBitmapInternal(((java.awt.image.DataBufferByte)raster.getDataBuffer()).getData(), bufferWidth, bufferHeight, bufferStride, clip, parms);
          result = new java.awt.image.BufferedImage(colorModel, raster, true, null);
      }

      return result;
  }

  /**
   * Renders one 8-bit gray image per separation, in list order. Each image takes the rounded width
   * and height of the destination rectangle. An empty list gives an empty result.
   */
  public java.util.List<java.awt.image.BufferedImage> drawContents(DrawParams drawParams, java.util.List<SeparationColorSpace> separations)
  {
    int numSeparations = separations.size();
    Rect destRect = drawParams.getDestRect();
    int pixelWidth = destRect.getRoundedWidth();
    int pixelHeight = destRect.getRoundedHeight();
    java.util.List<java.awt.image.BufferedImage> result = new java.util.ArrayList<java.awt.image.BufferedImage>(numSeparations);
    // The zero-length rows are placeholders; each one is replaced by an image's backing array
    // below.
    byte[][] seppedBuffers = new byte[numSeparations][0];
    for (int i = 0; i < numSeparations; ++i) {
      java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(pixelWidth, pixelHeight, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
      result.add(img);
      // Native code writes into these arrays, which fills the returned images.
      seppedBuffers[i] = ((java.awt.image.DataBufferByte)img.getRaster().getDataBuffer()).getData();
    }
    DrawContentsSeparatedInternal(drawParams, separations, false, seppedBuffers);
    return result;
  }

  /**
   *
   * End Java Convenience Extensions
   *
   */
  public Page(Document parentDoc, int pageIndex) {
    // parentDoc is passed along with its pointer so the document stays reachable during the native
    // call. The new Page owns its native object.
    this(PDFLJNI.new_Page__SWIG_0(Document.getCPtr(parentDoc), parentDoc, pageIndex), true);
  }

  public Page(Document parentDoc, int pageIndex, Rect updatedMediaBox) {
    // Same as above, with the page's media box taken from updatedMediaBox.
    this(PDFLJNI.new_Page__SWIG_1(Document.getCPtr(parentDoc), parentDoc, pageIndex, Rect.getCPtr(updatedMediaBox), updatedMediaBox), true);
  }

  public byte[] drawContents(DrawParams params) {
    return PDFLJNI.Page_drawContents(swigCPtr, this, DrawParams.getCPtr(params), params);
  }

  void DrawContentsRGBAInternal(int[] bitmap, long bitmapWidth, long bitmapHeight, Matrix ctm, Rect clip) {
    PDFLJNI.Page_DrawContentsRGBAInternal__SWIG_0(swigCPtr, this, bitmap, bitmapWidth, bitmapHeight, Matrix.getCPtr(ctm), ctm, Rect.getCPtr(clip), clip);
  }

  void DrawContentsRGBAInternal(int[] bitmap, long bitmapWidth, long bitmapHeight, Matrix ctm, Rect clip, long smoothMask, boolean clipToPage, boolean calibrateDeviceSpace) {
    PDFLJNI.Page_DrawContentsRGBAInternal__SWIG_1(swigCPtr, this, bitmap, bitmapWidth, bitmapHeight, Matrix.getCPtr(ctm), ctm, Rect.getCPtr(clip), clip, smoothMask, clipToPage, calibrateDeviceSpace);
  }

  void DrawContentsToJavaBitmapInternal(int[] bitmap, int pixelWidth, int pixelHeight, int bitmapStride, Rect clip, PageImageParams parms) {
    PDFLJNI.Page_DrawContentsToJavaBitmapInternal__SWIG_0(swigCPtr, this, bitmap, pixelWidth, pixelHeight, bitmapStride, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms);
  }

  void DrawContentsToJavaBitmapInternal(byte[] bitmap, int pixelWidth, int pixelHeight, int bitmapStride, Rect clip, PageImageParams parms) {
    PDFLJNI.Page_DrawContentsToJavaBitmapInternal__SWIG_1(swigCPtr, this, bitmap, pixelWidth, pixelHeight, bitmapStride, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms);
  }

  void DrawContentsToJavaBitmapInternal(byte[] bitmap, int pixelWidth, int pixelHeight, int bitmapStride, Rect clip, PageImageParams parms, RenderProgressProc progressProc) {
    PDFLJNI.Page_DrawContentsToJavaBitmapInternal__SWIG_2(swigCPtr, this, bitmap, pixelWidth, pixelHeight, bitmapStride, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms, RenderProgressProc.getCPtr(progressProc), progressProc);
  }

  void calculateBufferDimension(java.awt.Dimension dim, Rect clip, PageImageParams parms, boolean validateMemoryRequirements) {
    // Carries dim's current size into the native call and receives the computed size back.
    int[] dimStorage = { dim.width, dim.height };
    try {
      PDFLJNI.Page_calculateBufferDimension__SWIG_0(swigCPtr, this, dimStorage, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms, validateMemoryRequirements);
    }
    finally {
      // Copied back in finally, so dim holds whatever the native call stored even when it throws.
      dim.setSize(dimStorage[0], dimStorage[1]);
    }
  }

  void calculateBufferDimension(java.awt.Dimension dim, Rect clip, PageImageParams parms) {
    int[] dimStorage = { dim.width, dim.height };
    try {
      PDFLJNI.Page_calculateBufferDimension__SWIG_1(swigCPtr, this, dimStorage, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms);
    }
    finally {
      dim.setSize(dimStorage[0], dimStorage[1]);
    }
  }

  void DrawContentsSeparatedInternal(DrawParams params, java.util.List<SeparationColorSpace> separations, boolean keepBufferOrder, byte[][] buffers) {
    // A native vector is built from the Java list on each call.
    SeparationColorSpacePtrVector svseparations = new SeparationColorSpacePtrVector(separations);
    PDFLJNI.Page_DrawContentsSeparatedInternal(swigCPtr, this, DrawParams.getCPtr(params), params, SeparationColorSpacePtrVector.getCPtr(svseparations), svseparations, keepBufferOrder, buffers);
  }

  /**
  * Set the art box for the page.
  *
  * The art box is the extent of the page's meaningful content, as intended by the page's creator.
  */
  public void setArtBox(Rect box) {
    PDFLJNI.Page_setArtBox(swigCPtr, this, Rect.getCPtr(box), box);
  }

  /**
  * Get the art box for the page.
  *
  * The art box is the extent of the page's meaningful content, as intended by the page's creator.
  */
  public Rect getArtBox() {
    return PDFLJNI.Page_getArtBox(swigCPtr, this);
  }

  /**
  * Set the bleed box for the page.
  *
  * The bleed box is the region to which the page's contents should be clipped when output in a production
  * environment.
  */
  public void setBleedBox(Rect box) {
    PDFLJNI.Page_setBleedBox(swigCPtr, this, Rect.getCPtr(box), box);
  }

  /**
  * Get the bleed box for the page.
  *
  * The bleed box is the region to which the page's contents should be clipped when output in a production
  * environment.
  */
  public Rect getBleedBox() {
    return PDFLJNI.Page_getBleedBox(swigCPtr, this);
  }

  /**
  * Set the crop box for the page.
  *
  * The crop box is the region to which the page's contents should be clipped when displayed or printed.
  */
  public void setCropBox(Rect box) {
    PDFLJNI.Page_setCropBox(swigCPtr, this, Rect.getCPtr(box), box);
  }

  /**
  * Get the crop box for the page.
  *
  * The crop box is the region to which the page's contents should be clipped when displayed or printed.
  */
  public Rect getCropBox() {
    return PDFLJNI.Page_getCropBox(swigCPtr, this);
  }

  /**
  * Set the media box for the page.
  *
  * The media box defines the boundaries of the physical medium (in the real world or the imagination) on
  * which the page shall be printed. It may include any extended area surrounding the finished page for
  * bleed, printing marks, or other such purposes. It may also include areas close to the edge of the medium
  * that cannot be marked because of physical limitations of the medium such as sprocket holes on a
  * continuous-feed printer. (The CropBox, when specified, shall not exceed the MediaBox.)
  */
  public void setMediaBox(Rect box) {
    PDFLJNI.Page_setMediaBox(swigCPtr, this, Rect.getCPtr(box), box);
  }

  /**
  * Get the media box for the page.
  *
  * The media box defines the boundaries of the physical medium (in the real world or the imagination) on
  * which the page shall be printed. It may include any extended area surrounding the finished page for
  * bleed, printing marks, or other such purposes. It may also include areas close to the edge of the medium
  * that cannot be marked because of physical limitations of the medium such as sprocket holes on a
  * continuous-feed printer. (The CropBox, when specified, shall not exceed the MediaBox.)
  */
  public Rect getMediaBox() {
    return PDFLJNI.Page_getMediaBox(swigCPtr, this);
  }

  /**
  * Set the trim box for the page.
  *
  * The trim box is the intended dimensions of the finished page after trimming.
  */
  public void setTrimBox(Rect box) {
    PDFLJNI.Page_setTrimBox(swigCPtr, this, Rect.getCPtr(box), box);
  }

  /**
  * Get the trim box for the page.
  *
  * The trim box is the intended dimensions of the finished page after trimming.
  */
  public Rect getTrimBox() {
    return PDFLJNI.Page_getTrimBox(swigCPtr, this);
  }

  /**
  * Get the bounding box of the page.
  *
  * The bounding box defines the rectangle that encloses the page contents.
  */
  public Rect getBBox() {
    return PDFLJNI.Page_getBBox(swigCPtr, this);
  }

  /**
  * Get the number of annotations on a page.
  *
  * @return The number of annotations.
  */
  public int getNumAnnotations() {
    return PDFLJNI.Page_getNumAnnotations(swigCPtr, this);
  }

  /**
  * Get an annotation on a page.
  *
  * @param annotationIndex The 0 based index of an annotation on the page.
  *
  * @return The annotation for the specified index.
  */
  public Annotation getAnnotation(int annotationIndex) {
    return PDFLJNI.Page_getAnnotation(swigCPtr, this, annotationIndex);
  }

  /**
  * Add an already created annotation object to the page.
  *
  * @param annotationIndex The 0 based index of where the annotation should be added to the page.
  *
  * @param annotation The annotation object.
  *
  * @deprecated
  *             <b>This API is deprecated and may be removed in future releases.</b>
  */
  @Deprecated
  public void addAnnotation(int annotationIndex, Annotation annotation) {
    PDFLJNI.Page_addAnnotation(swigCPtr, this, annotationIndex, Annotation.getCPtr(annotation), annotation);
  }

  /**
  * Add a new annotation on a page.
  *
  * @param annotationIndex The 0 based index of where the annotation should be added to the page.
  *
  * @param annotationType A PDF annotation subtype.
  *
  * @param box The annotation's bounding box.
  *
  * @return The annotation that was created.
  *
  * @deprecated <b>This API is deprecated and may be removed in future releases.</b>
  */
  @Deprecated
  public Annotation addNewAnnotation(int annotationIndex, String annotationType, Rect box) {
    return PDFLJNI.Page_addNewAnnotation(swigCPtr, this, annotationIndex, annotationType, Rect.getCPtr(box), box);
  }

  /**
  * Create a new annotation object on a page.
  *
  * @param type A PDF annotation subtype.
  *
  * @param box The annotation's bounding box.
  *
  * @return The annotation that was created.
  *
  * @deprecated
  *             <b>This API is deprecated and may be removed in future releases.</b>
  */
  @Deprecated
  public Annotation createAnnotation(String type, Rect box) {
    return PDFLJNI.Page_createAnnotation(swigCPtr, this, type, Rect.getCPtr(box), box);
  }

  /**
   * Removes an annotation from a page by index.
   * @param annotationIndex The 0 based index of the annotation to remove.
   */
  public void removeAnnotation(int annotationIndex) {
    PDFLJNI.Page_removeAnnotation(swigCPtr, this, annotationIndex);
  }

  /**
  * Get the page's rotation.
  *
  * @return The page's rotation.
  */
  public PageRotation getRotation() {
    // The native integer is mapped back to a PageRotation constant.
    return PageRotation.swigToEnum(PDFLJNI.Page_getRotation(swigCPtr, this));
  }

  /**
  * Set the page's rotation.
  *
  * @param rotation The new rotation.
  */
  public void setRotation(PageRotation rotation) {
    // rotation must not be null; only its numeric value crosses to native code.
    PDFLJNI.Page_setRotation(swigCPtr, this, rotation.swigValue());
  }

  /**
  * Get a page's content object for editing. updateContent can be called to update the document with the
  * editing changes.
  *
  * @return The page's content object.
  */
  public Content getContent() {
    return PDFLJNI.Page_getContent(swigCPtr, this);
  }

  /**
  * Update the document with changes to a page's content.
  */
  public void updateContent() {
    PDFLJNI.Page_updateContent(swigCPtr, this);
  }

  /**
  * @internal
  * Draw a PDF page to a set of separation images.
  *
  * @param clip The area of the page to draw.
  *
  * @param parms PageImageParams object describing the drawing operation.
  *
  * @param separations The separations to draw.
  *
  * @return The output images.
  */
  public ImageCollection getImageSeparations(Rect clip, PageImageParams parms, java.util.List<SeparationColorSpace> separations) {
    // As in DrawContentsSeparatedInternal, the list is turned into a native vector for this call.
    SeparationColorSpacePtrVector svseparations = new SeparationColorSpacePtrVector(separations);
    return PDFLJNI.Page_getImageSeparations__SWIG_0(swigCPtr, this, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms, SeparationColorSpacePtrVector.getCPtr(svseparations), svseparations);
  }

  /**
  * @internal
  * Draw a PDF page to a set of separation images.
  *
  * @param clip The area of the page to draw.
  *
  * @param parms PageImageParams object describing the drawing operation.
  *
  * @param separations The separations to draw.
  *
  * @param progressProc Receives rendering progress.
  *
  * @return The output images.
  */
  public ImageCollection getImageSeparations(Rect clip, PageImageParams parms, java.util.List<SeparationColorSpace> separations, RenderProgressProc progressProc) {
    SeparationColorSpacePtrVector svseparations = new SeparationColorSpacePtrVector(separations);
    return PDFLJNI.Page_getImageSeparations__SWIG_1(swigCPtr, this, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms, SeparationColorSpacePtrVector.getCPtr(svseparations), svseparations, RenderProgressProc.getCPtr(progressProc), progressProc);
  }

  /**
  * @internal
  * Get an image of the PDF page.
  *
  * @param clip The area of the page to draw.
  *
  * @param parms PageImageParams object describing the drawing operation.
  *
  * @return The page image.
  */
  public Image getImage(Rect clip, PageImageParams parms) {
    return PDFLJNI.Page_getImage__SWIG_0(swigCPtr, this, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms);
  }

  /**
  * @internal
  * Get an image of the PDF page.
  *
  * @param clip The area of the page to draw.
  *
  * @return The page image.
  */
  public Image getImage(Rect clip) {
    return PDFLJNI.Page_getImage__SWIG_1(swigCPtr, this, Rect.getCPtr(clip), clip);
  }

  /**
  * @internal
  * Make a separated image of the page.
  *
  * @param clip The area of the page to draw.
  *
  * @param parms PageImageParams object describing the drawing operation.
  *
  * @param separations The separations to draw.
  *
  * @return The image.
  */
  public Image getImage(Rect clip, PageImageParams parms, java.util.List<SeparationColorSpace> separations) {
    SeparationColorSpacePtrVector svseparations = new SeparationColorSpacePtrVector(separations);
    return PDFLJNI.Page_getImage__SWIG_2(swigCPtr, this, Rect.getCPtr(clip), clip, PageImageParams.getCPtr(parms), parms, SeparationColorSpacePtrVector.getCPtr(svseparations), svseparations);
  }

  /**
  * Get the page number of a page.
  *
  * @return The page number.
  */
  public int getPageNumber() {
    return PDFLJNI.Page_getPageNumber(swigCPtr, this);
  }

  /**
  * Get the PDF dictionary representing the page.
  *
  * @return The page dictionary.
  */
  public PDFDict getPDFDict() {
    return PDFLJNI.Page_getPDFDict(swigCPtr, this);
  }

  /**
  * Check whether the page contains transparency.
  *
  * @return True if the page has transparency, otherwise false.
  */
  public boolean hasTransparency(boolean operatorCheck) {
    return PDFLJNI.Page_hasTransparency(swigCPtr, this, operatorCheck);
  }

  /**
  * List the inks used by a page.
  *
  * @return The list of inks.
  */
  public java.util.List<Ink> listInks() {
    // The native vector is owned here (true) and released in finally, even if reading an element
    // fails.
    InkVector vr = new InkVector(PDFLJNI.Page_listInks__SWIG_0(swigCPtr, this), true);
    try {
      // size() is narrowed to int for the list's initial capacity.
      java.util.List<Ink> l = new java.util.ArrayList<Ink>((int)vr.size());
      for (int yy = 0; yy < vr.size(); ++yy) { l.add(vr.get(yy)); }
      return l;
    }
    finally {
      vr.delete();
    }
  }

  /**
  * List the inks used by a page.
  *
  * @return The list of inks.
  */
  public java.util.List<Ink> listInks(boolean countProgress) {
    InkVector vr = new InkVector(PDFLJNI.Page_listInks__SWIG_1(swigCPtr, this, countProgress), true);
    try {
      java.util.List<Ink> l = new java.util.ArrayList<Ink>((int)vr.size());
      for (int yy = 0; yy < vr.size(); ++yy) { l.add(vr.get(yy)); }
      return l;
    }
    finally {
      vr.delete();
    }
  }

  public void makeSeparations(SeparationParams parms) {
    PDFLJNI.Page_makeSeparations(swigCPtr, this, SeparationParams.getCPtr(parms), parms);
  }

  /**
  * Flatten the optional content of the page. This operation may have an impact on annotations, as
  * well as the content stream.
  */
  public boolean flattenOptionalContent() {
    return PDFLJNI.Page_flattenOptionalContent__SWIG_0(swigCPtr, this);
  }

  /**
  * Flatten the optional content of the page. This operation may have an impact on annotations, as
  * well as the content stream.
  *
  * @param OCMembership The optional content context to apply.
  */
  public boolean flattenOptionalContent(OptionalContentContext OCMembership) {
    return PDFLJNI.Page_flattenOptionalContent__SWIG_1(swigCPtr, this, OptionalContentContext.getCPtr(OCMembership), OCMembership);
  }

  /**
  * Get the warnings that occurred during the most recently run drawing operation.
  *
  * @return The rendering warnings which occurred during the most recently run drawing operation.
  */
  public int getRenderWarnings() {
    return PDFLJNI.Page_getRenderWarnings(swigCPtr, this);
  }

  /**
  * Performs colour space conversions on the content of a page.
  *
  * @param param The colour conversion parameters.
  */
  public boolean colorConvertContent(ColorConvertParams param) {
    return PDFLJNI.Page_colorConvertContent(swigCPtr, this, ColorConvertParams.getCPtr(param), param);
  }

  /**
  * Get the User Unit size used for the page.
  *
  * @return The User Unit size used for the page.
  */
  public float getUserUnit() {
    return PDFLJNI.Page_getUserUnit(swigCPtr, this);
  }

  /**
  * Set the User Unit size to be used for the page.
  *
  * @param unit The User Unit size to be used for the page.
  */
  public void setUserUnit(float unit) {
    PDFLJNI.Page_setUserUnit(swigCPtr, this, unit);
  }

  private void DisposeChildren() {
    // Called only from delete(true), before the native page is freed.
    PDFLJNI.Page_DisposeChildren(swigCPtr, this);
  }

}
