/*
 * Maps each profile to the int the runtime uses. A counter gives the constants 0, 1 and 2 in
 * declaration order, and swigToEnum turns such an int back into its constant.
 */
package com.peldevo.PDFL;

/**
 * The runtime's default ICC colour profiles. Values come from declaration order.
 */
public enum ColorProfile {
  DEVICE_RGB,
  DEVICE_CMYK,
  DEVICE_GRAY;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static ColorProfile swigToEnum(int swigValue) {
    ColorProfile[] swigValues = ColorProfile.class.getEnumConstants();
    // DEVICE_CMYK has value 1 and sits at index 1, so 1 returns at once. The scan only matters
    // when values and indexes differ.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ColorProfile swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ColorProfile.class + " with value " + swigValue);
  }

  private ColorProfile() {
    this.swigValue = SwigNext.next++;
  }

  private ColorProfile(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ColorProfile(ColorProfile swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Java forbids an enum constructor from reading the enum's own static fields, so the counter
   * lives in this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
