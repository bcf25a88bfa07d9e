package com.peldevo.PDFL;

/**
 * Constant values are not in declaration order. RE_SUBSET_ALL_SUBSET_FONTS(37) sits between 9 and
 * 10, and numbering starts at 1, so only the constants from 10 to 36 have their index as value.
 */
public enum OptimizerOption {
  DOWNSAMPLE_COLOR(1),
  RECOMPRESS_COLOR(2),
  DOWNSAMPLE_GRAY(3),
  RECOMPRESS_GRAY(4),
  DOWNSAMPLE_BW(5),
  RECOMPRESS_BW(6),
  RECOMPRESS_ONLY_IF_SMALLER(7),
  DISCARD_ALTERNATE_IMAGES(8),
  SUBSET_ALL_EMBEDDED_FONTS(9),
  RE_SUBSET_ALL_SUBSET_FONTS(37),
  REMOVE_ALL_EMBEDDED_FONTS(10),
  REMOVE_ALL_BASE_14_FONTS(11),
  MERGE_DUPLICATE_FONTS(12),
  DISCARD_BOOKMARKS(13),
  DISCARD_ACROFORMS(14),
  DISCARD_OUTPUT_INTENT(15),
  DISCARD_THUMBNAILS(16),
  DISCARD_PAGE_LABELS(17),
  DISCARD_NAME_TRESS(18),
  DISCARD_STRUCTURE_TREES(19),
  DISCARD_FILE_ATTACHMENTS(20),
  DISCARD_XMPPADDING(21),
  DISCARD_UNUSED_FORMS(22),
  DISCARD_PIECE_DATA(23),
  COMPRESS_STREAMS(24),
  REPLACE_LZW(25),
  DISCARD_METADATA(26),
  DISCARD_DOCUMENT_INFO(27),
  OPTIMIZE_CONTENT_STREAMS(28),
  LINEARIZE(29),
  COMPRESS_DOCUMENT_STRUCTURE(30),
  DISCARD_DUPLICATE_FORMS(31),
  DISCARD_ASCIIFILTERS(32),
  DISCARD_COMMENTS(33),
  DISCARD_ANNOTATIONS(34),
  DISCARD_JAVA_SCRIPT_ACTIONS(35),
  FLATTEN_OPTIONAL_CONTENT(36),
  DOWN_CONVERT_16_TO_8BPC_IMAGES(38),
  DISCARD_UNUSED_IMAGES(39),
  DISCARD_UNUSED_FONTS(40);

  final int swigValue() {
    return swigValue;
  }

  /**
   * Maps a native value back to its constant. The index shortcut matches only values 10 to 36:
   * value 1 finds RECOMPRESS_COLOR(2) at index 1, so it falls through to the linear scan, and an
   * unknown value throws IllegalArgumentException.
   */
  static OptimizerOption swigToEnum(int swigValue) {
    OptimizerOption[] swigValues = OptimizerOption.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OptimizerOption swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OptimizerOption.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OptimizerOption() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OptimizerOption(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OptimizerOption(OptimizerOption swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the next implicit value. It lives in a nested class because an enum constructor may not
   * read the enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
