package com.peldevo.PDFL;

import java.util.Iterator;

/**
 * Package-private holder of a native vector of page labels, with the same ownership and delete
 * rules as PageLabel.
 */
class PageLabelVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PageLabelVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PageLabelVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  /**
   * Explicitly releases memory.
   */
  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren) {
          DisposeChildren();
        }

        swigCMemOwn = false;
        PDFLJNI.delete_PageLabelVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Constructs a PageLabelVector and populates it from the specified Iterable.
   *
   * @param initial An iterable collection of PageLabels to include in the new Vector.
   */
  public PageLabelVector(Iterable<PageLabel> initial) {
    // The empty native vector is created before adding. An empty iterable gives an empty vector,
    // and a null one throws NullPointerException.
    this();
    Iterator<PageLabel> iter = initial.iterator();
    while (iter.hasNext()) {
      this.add(iter.next());
    }
  }

  /**
   * Nothing to dispose, so delete(true) and delete(false) act alike here.
   */
  private void DisposeChildren() {
  }

  /**
   * Constructs an empty PageLabelVector.
   */
  public PageLabelVector() {
    this(PDFLJNI.new_PageLabelVector(), true);
  }

  /** Returns the number of elements in the PageLabelVector. */
  public long size() {
    return PDFLJNI.PageLabelVector_size(swigCPtr, this);
  }

  /** Returns the capacity of the PageLabelVector. */
  public long capacity() {
    return PDFLJNI.PageLabelVector_capacity(swigCPtr, this);
  }

  /** Returns {@code true} if the PageLabelVector is empty; {@code false} otherwise. */
  public boolean isEmpty() {
    return PDFLJNI.PageLabelVector_isEmpty(swigCPtr, this);
  }

  /** Clears a PageLabelVector. */
  public void clear() {
    PDFLJNI.PageLabelVector_clear(swigCPtr, this);
  }

  /** Adds a PageLabel to the PageLabel Vector. */
  public void add(PageLabel x) {
    PDFLJNI.PageLabelVector_add(swigCPtr, this, PageLabel.getCPtr(x), x);
  }

  /** Gets the PageLabel at the specified index. */
  public PageLabel get(int i) {
    // The result is marked as owner, so deleting or finalizing the returned label frees the native
    // object it points to.
    return new PageLabel(PDFLJNI.PageLabelVector_get(swigCPtr, this, i), true);
  }

  /** Sets a PageLabel at a specified index. */
  public void set(int i, PageLabel val) {
    PDFLJNI.PageLabelVector_set(swigCPtr, this, i, PageLabel.getCPtr(val), val);
  }

}
