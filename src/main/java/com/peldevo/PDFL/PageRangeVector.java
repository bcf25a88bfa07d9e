package com.peldevo.PDFL;

import java.util.Iterator;

/**
 * Package-private native vector of page ranges, sharing PageRange's ownership and delete rules.
 */
class PageRangeVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PageRangeVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PageRangeVector obj) {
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
        PDFLJNI.delete_PageRangeVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Constructs a PageRangeVector and populates it from the specified Iterable.
   *
   * @param initial An iterable collection of PageRanges to include in the new Vector.
   */
  public PageRangeVector(Iterable<PageRange> initial) {
    // The native vector exists before the first add. Empty input leaves it empty, and a null
    // iterable throws NullPointerException.
    this();
    Iterator<PageRange> iter = initial.iterator();
    while (iter.hasNext()) {
      this.add(iter.next());
    }
  }

  /**
   * Empty, so an explicit delete and finalization free the vector the same way.
   */
  private void DisposeChildren() {
  }

  /**
   * Constructs an empty PageRangeVector.
   */
  public PageRangeVector() {
    this(PDFLJNI.new_PageRangeVector(), true);
  }

  /** Returns the number of elements in the PageRangeVector. */
  public long size() {
    return PDFLJNI.PageRangeVector_size(swigCPtr, this);
  }

  /** Returns the capacity of the PageRangeVector. */
  public long capacity() {
    return PDFLJNI.PageRangeVector_capacity(swigCPtr, this);
  }

  /** Returns {@code true} if the PageRangeVector is empty; {@code false} otherwise. */
  public boolean isEmpty() {
    return PDFLJNI.PageRangeVector_isEmpty(swigCPtr, this);
  }

  /** Clears a PageRangeVector. */
  public void clear() {
    PDFLJNI.PageRangeVector_clear(swigCPtr, this);
  }

  /** Adds a PageRange to the PageRangeVector. */
  public void add(PageRange x) {
    PDFLJNI.PageRangeVector_add(swigCPtr, this, PageRange.getCPtr(x), x);
  }

  /** Gets the PageRange at the specified index. */
  public PageRange get(int i) {
    // The returned range is marked as owner, so its delete or finalization frees the native object
    // it points to.
    return new PageRange(PDFLJNI.PageRangeVector_get(swigCPtr, this, i), true);
  }

  /** Sets a PageRange at a specified index. */
  public void set(int i, PageRange val) {
    PDFLJNI.PageRangeVector_set(swigCPtr, this, i, PageRange.getCPtr(val), val);
  }

}
