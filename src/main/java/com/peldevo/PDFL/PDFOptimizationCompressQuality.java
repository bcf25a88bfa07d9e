/*
 * Compression quality levels for PDF optimization, each carrying the integer that swigValue and
 * swigToEnum convert to and from.
 */
package com.peldevo.PDFL;

public enum PDFOptimizationCompressQuality {
  /**
   * UNSET is pinned to 0 and sets the counter to 1, so the rest count up: MINIMUM 1, LOW 2, MEDIUM
   * 3, HIGH 4, MAXIMUM 5, LOSSLESS 6.
   */
  PDFOPTIMIZER_COMPRESS_QUALITY_UNSET(0),
  PDFOPTIMIZER_COMPRESS_MINIMUM,
  PDFOPTIMIZER_COMPRESS_LOW_QUALITY,
  PDFOPTIMIZER_COMPRESS_MEDIUM_QUALITY,
  PDFOPTIMIZER_COMPRESS_HIGH_QUALITY,
  PDFOPTIMIZER_COMPRESS_MAXIMUM_QUALITY,
  PDFOPTIMIZER_COMPRESS_LOSSLESS;

  final int swigValue() {
    return swigValue;
  }

  static PDFOptimizationCompressQuality swigToEnum(int swigValue) {
    PDFOptimizationCompressQuality[] swigValues = PDFOptimizationCompressQuality.class.getEnumConstants();
    // Because values equal ordinals, swigToEnum(3) hits index 3 and returns MEDIUM_QUALITY
    // directly, while 7 or -1 fail both checks and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PDFOptimizationCompressQuality swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PDFOptimizationCompressQuality.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PDFOptimizationCompressQuality() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PDFOptimizationCompressQuality(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PDFOptimizationCompressQuality(PDFOptimizationCompressQuality swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
