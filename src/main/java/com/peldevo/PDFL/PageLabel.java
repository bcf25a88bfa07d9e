package com.peldevo.PDFL;

/**
 * A page label represents the label of a page within a range of pages. The range of pages is from the start
 * page to the end page. This can be a single page.
 */
public class PageLabel {
  /**
   * Address of the native label; 0 means none or already released.
   */
  private transient long swigCPtr;
  /**
   * When false, delete only forgets the address and leaves the native object to its owner.
   */
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PageLabel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PageLabel obj) {
    // A null label maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage-collection path: frees the native object without disposing children first.
   */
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
   * Only the first call does anything, because the address is cleared. Children are disposed while
   * the address is still valid, and ownership is cleared before the native delete.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren) {
          DisposeChildren();
        }

        swigCMemOwn = false;
        PDFLJNI.delete_PageLabel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a string representation of the PageLabel.
   */
  public String toString() {
    return PDFLJNI.PageLabel_toString(swigCPtr, this);
  }

  /** See the complete constructor. */
  public PageLabel(int tStartPage, NumberStyle tnsFormat, String tpcPrefix, int tiStart) {
    // The new wrapper owns its native object, so delete or finalization frees it.
    this(PDFLJNI.new_PageLabel__SWIG_0(tStartPage, tnsFormat.swigValue(), tpcPrefix, tiStart), true);
  }

  /** See the basic constructor. */
  public PageLabel(int tStartPage, NumberStyle tnsFormat) {
    this(PDFLJNI.new_PageLabel__SWIG_1(tStartPage, tnsFormat.swigValue()), true);
  }

  /** Gets the start page of the range of pages. */
  public int getStartPageIndex() {
    return PDFLJNI.PageLabel_getStartPageIndex(swigCPtr, this);
  }

  /** Sets the start page of the range of pages. */
  public void setStartPageIndex(int tStartPage) {
    PDFLJNI.PageLabel_setStartPageIndex(swigCPtr, this, tStartPage);
  }

  /**
   * Gets the end page of the range of pages.
   */
  public int getEndPageIndex() {
    return PDFLJNI.PageLabel_getEndPageIndex(swigCPtr, this);
  }

  /** Gets the string to be prefixed to numeric part of page label for each page in its range. */
  public String getPrefix() {
    return PDFLJNI.PageLabel_getPrefix(swigCPtr, this);
  }

  /** Sets the string to be prefixed to numeric part of page label for each page in its range. */
  public void setPrefix(String tpcPrefix) {
    PDFLJNI.PageLabel_setPrefix(swigCPtr, this, tpcPrefix);
  }

  /** Gets the first number in the numeric part of the page label. */
  public int getFirstNumberInRange() {
    return PDFLJNI.PageLabel_getFirstNumberInRange(swigCPtr, this);
  }

  /** Sets the first number in the numeric part of the page label. */
  public void setFirstNumberInRange(int tiStart) {
    PDFLJNI.PageLabel_setFirstNumberInRange(swigCPtr, this, tiStart);
  }

  /** Gets the style of numbering for this page range. */
  public NumberStyle getNumberStyle() {
    return NumberStyle.swigToEnum(PDFLJNI.PageLabel_getNumberStyle(swigCPtr, this));
  }

  /** Sets the style of numbering for this page range. */
  public void setNumberStyle(NumberStyle tnsFormat) {
    PDFLJNI.PageLabel_setNumberStyle(swigCPtr, this, tnsFormat.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.PageLabel_DisposeChildren(swigCPtr, this);
  }
}
