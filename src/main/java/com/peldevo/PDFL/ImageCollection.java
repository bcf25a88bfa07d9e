/*
 * Wraps a native image collection that can start empty, from a file, from a stream, or from one
 * seed image, and then grows through append. getCount and getImage read it back, and save writes
 * it out with optional ImageSaveParams. It has no parent level, so delete frees only its own
 * native object. A collection built from an ImageInputStream holds on to its StreamFile.
 */
package com.peldevo.PDFL;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

public class ImageCollection {
  private transient long swigCPtr;
  /**
   * When this is false, delete zeroes the pointer without freeing native memory.
   */
  protected transient boolean swigCMemOwn;

  protected ImageCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Only an owned, live collection is freed. Ownership is cleared before the native delete, so a
   * repeated call skips the free; the pointer is zeroed either way.
   */
  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_ImageCollection(swigCPtr);
    }
    swigCPtr = 0;
  }

  private StreamFile sf = null; // reference to the stream the collection was read from

	static { Library.loadJNI(); }
	/**
	 * Construct new java image collection from InputStream
	 * @throws IOException 
	 */
	public ImageCollection(ImageInputStream imageStream) throws IOException {
		// The StreamFile goes to an overload that also stores it in sf.
		this(new StreamFile(imageStream), true);
	}
	
	/**
	 * The boolean only selects this overload; its value is never read.
	 */
	protected ImageCollection(StreamFile sf, boolean ignoreThis) throws IOException {
		this(sf);
		this.sf = sf;
	}

  /**
   * Constructs an empty image collection
   */
  public ImageCollection() {
    this(PDFLJNI.new_ImageCollection__SWIG_0(), true);
  }

  public ImageCollection(String filename) {
    this(PDFLJNI.new_ImageCollection__SWIG_1(filename), true);
  }

  public ImageCollection(String filename, Document placeIntoDoc) {
    this(PDFLJNI.new_ImageCollection__SWIG_2(filename, Document.getCPtr(placeIntoDoc), placeIntoDoc), true);
  }

  ImageCollection(JavaStreamFile inputStream) {
    this(PDFLJNI.new_ImageCollection__SWIG_3(JavaStreamFile.getCPtr(inputStream), inputStream), true);
  }

  ImageCollection(JavaStreamFile inputStream, Document placeIntoDoc) {
    this(PDFLJNI.new_ImageCollection__SWIG_4(JavaStreamFile.getCPtr(inputStream), inputStream, Document.getCPtr(placeIntoDoc), placeIntoDoc), true);
  }

  public ImageCollection(Image seedImage) {
    // seedImage crosses as its pointer, which is zero when it is null.
    this(PDFLJNI.new_ImageCollection__SWIG_5(Image.getCPtr(seedImage), seedImage), true);
  }

  public int getCount() {
    return PDFLJNI.ImageCollection_getCount(swigCPtr, this);
  }

  public Image getImage(int pageNum) {
    return PDFLJNI.ImageCollection_getImage(swigCPtr, this, pageNum);
  }

  public void append(Image appendedImage) {
    PDFLJNI.ImageCollection_append(swigCPtr, this, Image.getCPtr(appendedImage), appendedImage);
  }

  public void save(String filename, ImageType saveAs) {
    PDFLJNI.ImageCollection_save__SWIG_0(swigCPtr, this, filename, saveAs.swigValue());
  }

  public void save(String outputName, ImageType saveAs, ImageSaveParams saveParams) {
    PDFLJNI.ImageCollection_save__SWIG_1(swigCPtr, this, outputName, saveAs.swigValue(), ImageSaveParams.getCPtr(saveParams), saveParams);
  }

  private void DisposeChildren() {
    PDFLJNI.ImageCollection_DisposeChildren(swigCPtr, this);
  }

}
