/*
 * Package-private native-backed list of per-page quad entries, used by
 * DocTextFinderMatch.getQuadInfo to bring results into Java. Each method forwards to PDFLJNI with
 * both the pointer and this object. get wraps elements as owning DocTextFinderQuadInfo objects.
 * DisposeChildren does nothing, so delete(true) and delete(false) behave the same here.
 */
package com.peldevo.PDFL;

class DocTextFinderQuadInfoVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native vector; getQuadInfo passes true, so its
   * temporary vector is freed.
   */
  protected DocTextFinderQuadInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocTextFinderQuadInfoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DocTextFinderQuadInfoVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Builds an empty native vector through this() first, then adds each element; a null element is
   * passed as pointer 0.
   */
  public DocTextFinderQuadInfoVector(Iterable<DocTextFinderQuadInfo> other) {
    this();
    for (DocTextFinderQuadInfo element : other) {
      add(element);
    }
  }

  public long size() {
    return PDFLJNI.DocTextFinderQuadInfoVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.DocTextFinderQuadInfoVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.DocTextFinderQuadInfoVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.DocTextFinderQuadInfoVector_clear(swigCPtr, this);
  }

  public void add(DocTextFinderQuadInfo x) {
    PDFLJNI.DocTextFinderQuadInfoVector_add(swigCPtr, this, DocTextFinderQuadInfo.getCPtr(x), x);
  }

  public DocTextFinderQuadInfo get(int i) {
    return new DocTextFinderQuadInfo(PDFLJNI.DocTextFinderQuadInfoVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, DocTextFinderQuadInfo val) {
    PDFLJNI.DocTextFinderQuadInfoVector_set(swigCPtr, this, i, DocTextFinderQuadInfo.getCPtr(val), val);
  }

  public DocTextFinderQuadInfoVector() {
    this(PDFLJNI.new_DocTextFinderQuadInfoVector(), true);
  }

  private void DisposeChildren() {
  }

}
