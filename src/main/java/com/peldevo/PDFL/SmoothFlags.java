/*
 * Gives each smoothing option its own bit so that a set of options can cross to native code as a
 * single int. FlagsToInt merges a set into an int, and IntToFlags splits an int back into an
 * EnumSet.
 */
package com.peldevo.PDFL;

/**
 * Bit flags combined by OR into one int: what is anti-aliased when a page is drawn.
 */
public enum SmoothFlags {
  TEXT(1 << 0),
  LINE_ART(1 << 1),
  IMAGE(1 << 2);

  final int swigValue() {
    return swigValue;
  }

  static SmoothFlags swigToEnum(int swigValue) {
    SmoothFlags[] swigValues = SmoothFlags.class.getEnumConstants();
    // Values are bits, not indices: swigToEnum(2) finds IMAGE (4) at index 2, misses, and the scan
    // returns LINE_ART, while 3 matches no constant and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmoothFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmoothFlags.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmoothFlags() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmoothFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmoothFlags(SmoothFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * An empty iterable gives 0.
   */
  static int FlagsToInt(Iterable<SmoothFlags> flags)
  {
    int intFlags = 0;
    for (final SmoothFlags curFlag : flags) intFlags |= curFlag.swigValue();
    return intFlags;
  }

  static java.util.EnumSet<SmoothFlags> IntToFlags(int intFlags)
  {
    final java.util.EnumSet<SmoothFlags> flags = java.util.EnumSet.noneOf(SmoothFlags.class);
    for (final SmoothFlags curFlag : SmoothFlags.values())
    {
      // A flag is added when all its bits are set, so 5 gives TEXT and IMAGE, and 0 gives an empty
      // set because no flag is 0.
      if ((curFlag.swigValue == 0) == (intFlags == 0) && (curFlag.swigValue & intFlags) == curFlag.swigValue) flags.add(curFlag);
    }
    return flags;
  }

}
