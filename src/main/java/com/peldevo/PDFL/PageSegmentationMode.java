package com.peldevo.PDFL;

/** Segmentation modes for OCR. */
public enum PageSegmentationMode {
  /** Page orientation and script detection only */
  OSDONLY,
  /** Automatic, with orientation and script detection */
  AUTOMATIC_OSD,
  /** Automatic, without orientation and script detection */
  AUTOMATIC,
  /** Assume a single column of text of variable sizes */
  SINGLE_COLUMN,
  /** Assume a single uniform block of vertically aligned text */
  SINGLE_BLOCK_VERTICAL,
  /** Assume a single uniform block of text */
  SINGLE_BLOCK,
  /** Treat the image as a single text line */
  SINGLE_LINE,
  /** Treat the image as a single word */
  SINGLE_WORD,
  /** Treat the image as a single word in a circle */
  CIRCLE_WORD,
  /** Treat the image as a single character */
  SINGLE_CHAR,
  /** Text in no particular order */
  SPARSE_TEXT,
  /** Sparse text with orientation and script detection */
  SPARSE_TEXT_OSD,
  /** Treat the image as a single raw text line */
  RAW_LINE;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Values equal ordinals, so the index lookup always hits for 0 to 12, and anything else throws.
   */
  static PageSegmentationMode swigToEnum(int swigValue) {
    PageSegmentationMode[] swigValues = PageSegmentationMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageSegmentationMode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageSegmentationMode.class + " with value "
        + swigValue);
  }

  private final int swigValue;

  /**
   * The constants here declare no number, so each takes the next counter value in order: OSDONLY
   * is 0 and RAW_LINE is 12. Inserting or reordering constants changes the native values.
   */
  private PageSegmentationMode() {
    this.swigValue = SwigNext.next++;
  }

  private PageSegmentationMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageSegmentationMode(PageSegmentationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  /**
   * A holder class, because an enum constructor may not read the enum's own non-constant static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
