/*
 * Maps line join styles to native integer codes; MITER_JOIN fixes 0, so ROUND_JOIN and BEVEL_JOIN
 * take 1 and 2 from the shared counter.
 */
package com.peldevo.PDFL;

public enum LineJoin {
  /** To connect infinite edges */
  MITER_JOIN(0x00000000),
  /** Round */
  ROUND_JOIN,
  /** Bevel */
  BEVEL_JOIN;

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  static LineJoin swigToEnum(int swigValue) {
    LineJoin[] swigValues = LineJoin.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineJoin swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineJoin.class + " with value " + swigValue);
  }

  /**
   * Takes the next code from the counter, which lives in a nested holder because an enum
   * constructor cannot read the enum's own non-constant static fields.
   */
  private LineJoin() {
    this.swigValue = SwigNext.next++;
  }

  private LineJoin(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LineJoin(LineJoin swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
