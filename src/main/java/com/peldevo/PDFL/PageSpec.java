package com.peldevo.PDFL;

/**
 * Selects which pages are printed.
 */

public enum PageSpec {

  /** The entire PDF document's pages are selected. */
  ALL_PAGES(-3),

  /** Only the odd numbered pages of the PDF document's pages are selected. */
  ODD_PAGES_ONLY(-4),

  /** Only the even numbered pages of the PDF document's pages are selected. */
  EVEN_PAGES_ONLY(-5);

  final int swigValue() {
    return swigValue;
  }

  /**
   * All values are negative, so the non-negative check skips the index lookup and every call
   * scans. Any value other than -3, -4 or -5 throws IllegalArgumentException.
   */
  static PageSpec swigToEnum(int swigValue) {
    PageSpec[] swigValues = PageSpec.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageSpec swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageSpec.class + " with value " + swigValue);
  }

  private final int swigValue;

  private PageSpec() {
    this.swigValue = SwigNext.next++;
  }

  private PageSpec(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageSpec(PageSpec swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
