package com.peldevo.PDFL;

/** Document Page modes. */

public enum PageMode {

  /** Open the document to the page last viewed. */
  NO_PREFERENCE(0),

  /** Open the document with the document only displayed. */
  DOCUMENT_ONLY(1),

  /** Open the document with the outline panel visible. */
  BOOKMARKS(3),

  /** Open the document with the thumbnail panel visible. */
  THUMBNAILS(2),

  /**
   * Open the document in full screen mode.
   */
  FULLSCREEN(4),

  /** Open the document with the optional content panel visible. */
  OPTIONAL_CONTENT(6),

  /** Open the document with the attachments panel visible. */
  ATTACHMENTS(7);

  final int swigValue() {
    return swigValue;
  }

  /**
   * Value 5 has no constant and throws. BOOKMARKS (3) is declared before THUMBNAILS (2), so the
   * index lookup hits only for 0, 1 and 4, and other values go to the scan.
   */
  static PageMode swigToEnum(int swigValue) {
    PageMode[] swigValues = PageMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageMode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageMode.class + " with value " + swigValue);
  }

  /**
   * Every constant states its value, so reordering declarations does not change it.
   */
  private final int swigValue;

  private PageMode() {
    this.swigValue = SwigNext.next++;
  }

  private PageMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageMode(PageMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
