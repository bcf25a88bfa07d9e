package com.peldevo.PDFL;

import java.util.EnumSet;

/** Page mark flags. */
public enum PageMarkFlags {

  /** The color bars. */
  COLOR_BARS (1),

  /** The registration marks. */
  REGISTRATION_MARKS (2),

  /** The crop marks. */
  CROP_MARKS (4),

  /** The bleed marks. */
  BLEED_MARKS (8),

  /** The page information. */
  PAGE_INFO (16),

  /** The trim marks. */
  TRIM_MARKS (32),

  /** The slur marks. */
  SLUR_MARKS (64);

  final int swigValue() {
    return swigValue;
  }

  /**
   * The value at index i is 2^i, which never equals i, so the index lookup never hits and every
   * call scans. A combined mask such as 3 throws IllegalArgumentException.
   */
  static PageMarkFlags swigToEnum(int swigValue) {
    PageMarkFlags[] swigValues = PageMarkFlags.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageMarkFlags swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageMarkFlags.class + " with value " + swigValue);
  }

  private final int swigValue;

  private PageMarkFlags() {
    this.swigValue = SwigNext.next++;
  }

  private PageMarkFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageMarkFlags(PageMarkFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * Converts an Iterable of PageMarkFlags to its integer representation.
   * @param flags An Iterable of PageMarkFlags.
   * @return The integer representation of the PageMarkFlags.
   */
  static int FlagsToInt(Iterable<PageMarkFlags> flags) {
    // Each flag is one bit, so the result maps back through IntToFlags. Empty input gives 0.
    int flagMask = 0;
    for (PageMarkFlags value : flags) {
      flagMask |= value.swigValue();
    }
    return flagMask;
  }

  /**
   * Converts an integer representing multiple PageMarkFlags into an EnumSet of PageMarkFlags.
   * @param flagMask An integer containing multiple PageMarkFlags
   * @return An EnumSet of the PageMarkFlags represented by flagMask.
   */
  static EnumSet<PageMarkFlags> IntToFlags(int flagMask) {
    EnumSet<PageMarkFlags> outFlags = EnumSet.noneOf(PageMarkFlags.class);
    for (PageMarkFlags value : PageMarkFlags.values()) {
      // No flag has value 0, so mask 0 yields an empty set. Mask 5 yields {COLOR_BARS,
      // CROP_MARKS}, and bits above 64, such as 128, are dropped.
      if (((value.swigValue()==0) == (flagMask==0) && (flagMask & value.swigValue()) == value.swigValue())) {
        outFlags.add(value);
      }
    }
    return outFlags;
  }
}
