/*
 * Maps each compression code to the int the runtime uses. A shared counter numbers the constants 0
 * to 3 in declaration order, and swigToEnum turns an int back into its constant.
 */
package com.peldevo.PDFL;

/**
 * How image data is compressed. Values come from declaration order.
 */
public enum CompressionCode {
  NONE,
  LZW,
  DCT,
  FLATE;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static CompressionCode swigToEnum(int swigValue) {
    CompressionCode[] swigValues = CompressionCode.class.getEnumConstants();
    // FLATE is value 3 at index 3, so 3 returns directly. An int outside 0 to 3 fails the bounds
    // test, finds no match in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CompressionCode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CompressionCode.class + " with value " + swigValue);
  }

  private CompressionCode() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * A constant given an explicit value moves the counter to that value plus one, so implicit
   * constants after it continue from there.
   */
  private CompressionCode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private CompressionCode(CompressionCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
