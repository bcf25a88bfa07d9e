/*
 * Maps line cap styles to the integer codes the native library uses, converting in both directions
 * through swigValue and swigToEnum.
 */
package com.peldevo.PDFL;

public enum LineCap {
  /** Butt Cap */
  BUTT_CAP(0x00000000),
  /** Round Cap */
  ROUND_CAP,
  /** Projecting square cap */
  SQUARE_CAP;

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path treats the code as an index, so 2 returns SQUARE_CAP because its value is 2;
   * otherwise a linear scan runs, and an unmatched code such as 7 throws.
   */
  static LineCap swigToEnum(int swigValue) {
    LineCap[] swigValues = LineCap.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineCap swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineCap.class + " with value " + swigValue);
  }

  private LineCap() {
    this.swigValue = SwigNext.next++;
  }

  private LineCap(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LineCap(LineCap swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
