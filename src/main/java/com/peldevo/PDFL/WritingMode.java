/*
 * Numbers HORIZONTAL as 0 and VERTICAL as 1 from a shared counter in declaration order, for
 * exchange with native code. swigToEnum maps a native integer back to its constant and throws for
 * any other value.
 */
package com.peldevo.PDFL;

/**
 * Writing mode of a font. Values come from declaration order.
 */
public enum WritingMode {
  HORIZONTAL,
  VERTICAL;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static WritingMode swigToEnum(int swigValue) {
    WritingMode[] swigValues = WritingMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (WritingMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + WritingMode.class + " with value " + swigValue);
  }

  private WritingMode() {
    this.swigValue = SwigNext.next++;
  }

  private WritingMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private WritingMode(WritingMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The value given to native code; it is fixed at construction and read only through swigValue().
   */
  private final int swigValue;

  /**
   * The counter sits outside the enum's own statics, which its constructors may not read.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
