/*
 * Maps the TIFF byte orders to integers shared with native code. Constants declared without a
 * value are numbered from a counter, so LITTLE_ENDIAN is 0 and BIG_ENDIAN is 1, and swigToEnum
 * maps such an integer back to its constant.
 */
package com.peldevo.PDFL;

/**
 * Byte order of a saved TIFF image. Values come from declaration order.
 */
public enum TIFFByteOrder {
  LITTLE_ENDIAN,
  BIG_ENDIAN;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static TIFFByteOrder swigToEnum(int swigValue) {
    TIFFByteOrder[] swigValues = TIFFByteOrder.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TIFFByteOrder swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TIFFByteOrder.class + " with value " + swigValue);
  }

  private TIFFByteOrder() {
    this.swigValue = SwigNext.next++;
  }

  private TIFFByteOrder(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TIFFByteOrder(TIFFByteOrder swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * static fields; each constructor leaves it one past the value just used.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
