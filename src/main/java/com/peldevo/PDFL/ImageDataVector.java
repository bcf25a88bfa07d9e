/*
 * A package-private wrapper for a native list of ImageData, used by Image.getLargeData to carry
 * data across JNI. Sizes and capacity come back as long, while indexes are int. Every get returns
 * a new owning wrapper, so each element the caller keeps must be deleted or finalized separately
 * from the vector.
 */
package com.peldevo.PDFL;

class ImageDataVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ImageDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_ImageDataVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Starts from an empty native vector and adds elements in iteration order; duplicates are added
   * as often as they appear.
   */
  public ImageDataVector(Iterable<ImageData> initialElements) {
    this();
    for (ImageData element : initialElements) {
      add(element);
    }
  }

  /**
   * The body is empty, so a recursive delete does no more than a plain one.
   */
  private void DisposeChildren() {
  }

  public ImageDataVector() {
    this(PDFLJNI.new_ImageDataVector(), true);
  }

  public long size() {
    return PDFLJNI.ImageDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.ImageDataVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.ImageDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.ImageDataVector_clear(swigCPtr, this);
  }

  public void add(ImageData x) {
    PDFLJNI.ImageDataVector_add(swigCPtr, this, ImageData.getCPtr(x), x);
  }

  /**
   * Builds a new wrapper marked as owning the returned pointer, so two calls for the same index
   * give two separate owners.
   */
  public ImageData get(int i) {
    return new ImageData(PDFLJNI.ImageDataVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, ImageData val) {
    PDFLJNI.ImageDataVector_set(swigCPtr, this, i, ImageData.getCPtr(val), val);
  }

}
