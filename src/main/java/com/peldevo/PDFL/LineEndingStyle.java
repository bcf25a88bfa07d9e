package com.peldevo.PDFL;

/**
 * No constant has an explicit value, so they count up from 0: SQUARE is 0 and NONE is 9. Inserting
 * or reordering constants changes the integers exchanged with native code.
 */
public enum LineEndingStyle {
  /** Displays a square filled with the inside color. */
  SQUARE,
  /** Displays a circle filled with the inside color */
  CIRCLE,
  /** Displays diamond filled with the inside color. */
  DIAMOND,
  /** Displays opened arrow. */
  OPEN_ARROW,
  /** Displays closed arrow filled with the inside color. */
  CLOSED_ARROW,
  /** Suppresses any displayed symbol. */
  BUTT,
  /** Displays a reverse opened arrow. */
  REVERSE_OPEN_ARROW,
  /** Displays a reverse closed arrow filled with the inside color. */
  REVERSE_CLOSED_ARROW,
  /** Displays a slash. */
  SLASH,
  /** Displays no symbol. */
  NONE;

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Values equal ordinals, so valid lookups take the indexed fast path. Anything outside 0 to 9
   * throws IllegalArgumentException.
   */
  static LineEndingStyle swigToEnum(int swigValue) {
    LineEndingStyle[] swigValues = LineEndingStyle.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineEndingStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineEndingStyle.class + " with value " + swigValue);
  }

  private LineEndingStyle() {
    this.swigValue = SwigNext.next++;
  }

  private LineEndingStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LineEndingStyle(LineEndingStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
