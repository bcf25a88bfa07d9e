/*
 * Package-private list of search matches backed by a native vector, used to move match lists
 * across JNI. Reads and writes go straight to native code. get wraps each element as an owning
 * DocTextFinderMatch. DisposeChildren is empty, so delete(true) does no extra work before the
 * native delete.
 */
package com.peldevo.PDFL;

class DocTextFinderMatchVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DocTextFinderMatchVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocTextFinderMatchVector obj) {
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
      PDFLJNI.delete_DocTextFinderMatchVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Starts from an empty native vector and appends each element in iteration order; an empty
   * Iterable leaves it empty.
   */
  public DocTextFinderMatchVector(Iterable<DocTextFinderMatch> other) {
    this();
    for (DocTextFinderMatch element : other) {
      add(element);
    }
  }

  public long size() {
    return PDFLJNI.DocTextFinderMatchVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.DocTextFinderMatchVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.DocTextFinderMatchVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.DocTextFinderMatchVector_clear(swigCPtr, this);
  }

  public void add(DocTextFinderMatch x) {
    // A null match is passed as pointer 0 through getCPtr.
    PDFLJNI.DocTextFinderMatchVector_add(swigCPtr, this, DocTextFinderMatch.getCPtr(x), x);
  }

  public DocTextFinderMatch get(int i) {
    // The result is marked as owning, so deleting that wrapper calls the native delete for the
    // element it holds.
    return new DocTextFinderMatch(PDFLJNI.DocTextFinderMatchVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, DocTextFinderMatch val) {
    PDFLJNI.DocTextFinderMatchVector_set(swigCPtr, this, i, DocTextFinderMatch.getCPtr(val), val);
  }

  public DocTextFinderMatchVector() {
    this(PDFLJNI.new_DocTextFinderMatchVector(), true);
  }

  private void DisposeChildren() {
  }

}
