/*
 * Maps page-number styles to the integer codes used by the native library, and maps those codes
 * back to constants.
 */
package com.peldevo.PDFL;

public enum NumberStyle {
  /**
   * DECIMAL sets the counter to 0, so the following constants take 1 through 5 in order, with NONE
   * at 5.
   */
  DECIMAL(0),
  ROMAN_UPPERCASE,
  ROMAN_LOWERCASE,
  LETTER_UPPERCASE,
  LETTER_LOWERCASE,
  NONE;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at the given index first and falls back to a linear search. A code with no
   * match, such as 6, throws IllegalArgumentException.
   */
  static NumberStyle swigToEnum(int swigValue) {
    NumberStyle[] swigValues = NumberStyle.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NumberStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NumberStyle.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NumberStyle() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NumberStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NumberStyle(NumberStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
