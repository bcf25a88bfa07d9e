package com.peldevo.PDFL;

/**
 * Warnings that can be raised while rendering a page that does not fully comply with the PDF
 * specification.
 */
public enum PageRenderWarning {

  /**
   * If the document has form fields, but does not have NeedAppearances set to true, warn the user
   * that the form field values may not display correctly.
   */
  NEED_APPEARANCES_FLAG_WARNING(1),

  /**
   * Signal the user that the current document has RTS annotations.
   */
  ANNOT_RTSWARNING(2),

  /**
   * The annotation may have an appearance stream, but the normal entry is broken, or missing.
   */
  ANNOT_MISSING_NORMAL_APPEARANCE_WARNING(4),

  /**
   * The contents of an image stream is not the size that the w and h of the stream would require.
   */
  LESS_IMAGE_DATA_THAN_EXPECTED_WARNING(8);

  final int swigValue() {
    return swigValue;
  }

  /**
   * Values are single bits 1 to 8 and none equals its index, so every lookup scans. Only one
   * warning maps at a time, and a combined value such as 3 throws IllegalArgumentException.
   */
  static PageRenderWarning swigToEnum(int swigValue) {
    PageRenderWarning[] swigValues = PageRenderWarning.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageRenderWarning swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageRenderWarning.class + " with value " + swigValue);
  }

  /**
   * The bit value exchanged with native code, distinct from the ordinal.
   */
  private final int swigValue;

  private PageRenderWarning() {
    this.swigValue = SwigNext.next++;
  }

  private PageRenderWarning(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageRenderWarning(PageRenderWarning swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
