package com.peldevo.PDFL;

/**
 * A PageRange() represents a number of pages of identical type to be printed. Type in this case is
 * defined as having the same orientation and paper source.
 * A range always starts at N and ends at M, and the number of pages copied is M-N+1. A range where
 * N and M are the same constitutes a valid range consisting of a single page.
 */
public class PageRange {
  /**
   * Address of the native range; 0 means none or already released.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PageRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PageRange obj) {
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

  /**
   * Only the first call does anything, because the address is cleared. An explicit delete disposes
   * children before freeing, and finalization skips that step.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren) {
          DisposeChildren();
        }

        swigCMemOwn = false;
        PDFLJNI.delete_PageRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** StartPage is the first page in this range of pages. */
  public void setStartPage(int value) {
    PDFLJNI.PageRange_StartPage_set(swigCPtr, this, value);
  }

  public int getStartPage() {
    return PDFLJNI.PageRange_StartPage_get(swigCPtr, this);
  }

  /** EndPage is the last page in this range of pages. */
  public void setEndPage(int value) {
    PDFLJNI.PageRange_EndPage_set(swigCPtr, this, value);
  }

  public int getEndPage() {
    return PDFLJNI.PageRange_EndPage_get(swigCPtr, this);
  }

  /** PagePaperSource is the physical source for the paper for this page range. */
  public void setPagePaperSource(short value) {
    // This takes a short while the PaperSource constants are int, so they need a cast. All of
    // them, up to USER (256), fit.
    PDFLJNI.PageRange_PagePaperSource_set(swigCPtr, this, value);
  }

  public short getPagePaperSource() {
    return PDFLJNI.PageRange_PagePaperSource_get(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.PageRange_DisposeChildren(swigCPtr, this);
  }

  /** See the basic constructors. */
  public PageRange() {
    this(PDFLJNI.new_PageRange__SWIG_0(), true);
  }

  /** See the constructors. */
  public PageRange(int startPage, int endPage, PageSpec pageSpec) {
    // The PageSpec is read for its native number, so a null one throws NullPointerException.
    this(PDFLJNI.new_PageRange__SWIG_1(startPage, endPage, pageSpec.swigValue()), true);
  }

  /** See the constructors. */
  public PageRange(int startPage, int endPage, PageSpec pageSpec, int paperSource) {
    this(PDFLJNI.new_PageRange__SWIG_2(startPage, endPage, pageSpec.swigValue(), paperSource), true);
  }

  public void setPageSpec(PageSpec value) {
    PDFLJNI.PageRange_PageSpec_set(swigCPtr, this, value.swigValue());
  }

  public PageSpec getPageSpec() {
    // Throws IllegalArgumentException if the native value is not one of the three PageSpec values.
    return PageSpec.swigToEnum(PDFLJNI.PageRange_PageSpec_get(swigCPtr, this));
  }

}
