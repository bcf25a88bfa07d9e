/*
 * Enumerates embedding options as bit codes and converts sets of them to and from one int mask,
 * using implicit codes 0, 1 and 2 plus one explicit code.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

public enum EmbedFlags {
  NONE,
  SUBSET,
  SUBSET_OF_EMBEDDED_FONT,
  /**
   * The explicit code 65536 lies far beyond the constant count, so swigToEnum finds it only
   * through the linear search.
   */
  DONT_SCAN_DOCUMENT(64*1024);

  final int swigValue() {
    return swigValue;
  }

  static EmbedFlags swigToEnum(int swigValue) {
    EmbedFlags[] swigValues = EmbedFlags.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EmbedFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EmbedFlags.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EmbedFlags() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EmbedFlags(int swigValue) {
    this.swigValue = swigValue;
    // After DONT_SCAN_DOCUMENT is built, the counter stands at 65537.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EmbedFlags(EmbedFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * {SUBSET, DONT_SCAN_DOCUMENT} gives 1 | 65536 = 65537, and an empty set gives 0.
   */
  static int FlagsToInt(Iterable<EmbedFlags> flags) {
    int value = 0;
    for (EmbedFlags element:flags) {
      value |= element.swigValue();
    }
    return value;
  }

  static EnumSet<EmbedFlags> IntToFlags(int value) {
    EnumSet<EmbedFlags> flags = EnumSet.noneOf(EmbedFlags.class);
    for (EmbedFlags enumItem:EmbedFlags.values()) {
      boolean isZeroFlag = (enumItem.swigValue() == 0);
      boolean zeroInputFlags = (value == 0);
      // Tracing 65537: NONE fails the zero test, SUBSET (1) and DONT_SCAN_DOCUMENT (65536) match,
      // and SUBSET_OF_EMBEDDED_FONT (2) does not, because bit 2 is clear.
      if ((isZeroFlag == zeroInputFlags)&&
          ((enumItem.swigValue() & value) == enumItem.swigValue())) {
        flags.add(enumItem); 
      }
    }
    return flags;
  }

}
