/*
 * Maps each highlight style to the int the runtime uses. A shared counter numbers the constants 0
 * to 3 in declaration order, and swigToEnum maps an int back to its constant.
 */
package com.peldevo.PDFL;

/**
 * How a link annotation is highlighted when clicked. Values come from declaration order.
 */
public enum HighlightStyle {
  NONE,
  INVERT,
  OUTLINE,
  PUSH;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static HighlightStyle swigToEnum(int swigValue) {
    HighlightStyle[] swigValues = HighlightStyle.class.getEnumConstants();
    // PUSH is 3 at index 3 and returns directly. A value of 4 or -1 fails the bounds test, matches
    // nothing in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HighlightStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + HighlightStyle.class + " with value " + swigValue);
  }

  private HighlightStyle() {
    this.swigValue = SwigNext.next++;
  }

  private HighlightStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private HighlightStyle(HighlightStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
