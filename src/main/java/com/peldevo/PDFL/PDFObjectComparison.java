/*
 * Three-way result of PDFObject.compareTo, mapping native integers 0, 1 and 2 to LESS, EQUAL and
 * GREATER.
 */
package com.peldevo.PDFL;

public enum PDFObjectComparison {
  LESS,
  EQUAL,
  GREATER;

  final int swigValue() {
    return swigValue;
  }

  static PDFObjectComparison swigToEnum(int swigValue) {
    PDFObjectComparison[] swigValues = PDFObjectComparison.class.getEnumConstants();
    // Fast path: values here equal ordinals, so swigToEnum(2) reads index 2 and returns GREATER.
    // Otherwise a linear scan runs before the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PDFObjectComparison swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PDFObjectComparison.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PDFObjectComparison() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PDFObjectComparison(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PDFObjectComparison(PDFObjectComparison swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
