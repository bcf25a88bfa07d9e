/*
 * Maps rendering intents to the integers native code uses. Each constant takes the next counter
 * value, so PERCEPTUAL is 0 and ABSOLUTE_COLORIMETRIC is 3.
 */
package com.peldevo.PDFL;

/**
 * Rendering intents of colour conversion. Values come from declaration order.
 */
public enum RenderIntent {
  PERCEPTUAL,
  RELATIVE_COLORIMETRIC,
  SATURATION,
  ABSOLUTE_COLORIMETRIC;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static RenderIntent swigToEnum(int swigValue) {
    RenderIntent[] swigValues = RenderIntent.class.getEnumConstants();
    // Here each index equals its value, so swigToEnum(2) returns SATURATION on this first check
    // without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RenderIntent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RenderIntent.class + " with value " + swigValue);
  }

  private RenderIntent() {
    this.swigValue = SwigNext.next++;
  }

  private RenderIntent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private RenderIntent(RenderIntent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not refer to the enum's
   * own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
