/*
 * Maps mirror operations to native bit values 1, 2, 4 and 8, which differ from their ordinals, so
 * converting any valid code back to the enum falls through to the scan.
 */
package com.peldevo.PDFL;

public enum MirrorOptions {
  /** no mirror operation performed */
  DONT_FLIP(0x00000001),
  /** Mirror along the X axis. */
  FLIP_X(0x00000002),
  /** Mirror along the Y axis. */
  FLIP_Y(0x00000004),
  /** Mirror along both axes. */
  FLIP_XY(0x00000008);

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  /**
   * For example, code 1 indexes FLIP_X, whose value is 2, so the scan returns DONT_FLIP; code 8
   * exceeds the length 4 and scans to FLIP_XY; code 0 matches nothing and throws.
   */
  static MirrorOptions swigToEnum(int swigValue) {
    MirrorOptions[] swigValues = MirrorOptions.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MirrorOptions swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MirrorOptions.class + " with value " + swigValue);
  }

  private MirrorOptions() {
    this.swigValue = SwigNext.next++;
  }

  private MirrorOptions(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private MirrorOptions(MirrorOptions swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
