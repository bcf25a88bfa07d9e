/*
 * Enumerates clone options with codes NONE 0, NO_GRAPHIC_STATE 1 and COPY_CLIPPING 2, and converts
 * between sets of them and a single bit mask for native calls.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

public enum ElementCloneFlags {
  NONE,
  NO_GRAPHIC_STATE,
  COPY_CLIPPING;

  final int swigValue() {
    return swigValue;
  }

  static ElementCloneFlags swigToEnum(int swigValue) {
    ElementCloneFlags[] swigValues = ElementCloneFlags.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ElementCloneFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ElementCloneFlags.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ElementCloneFlags() {
    // Enum constructors cannot read the enum's own mutable statics, so the running counter lives
    // in the nested SwigNext class.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ElementCloneFlags(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter, so the constants that follow continue from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ElementCloneFlags(ElementCloneFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * ORs the codes together: {NO_GRAPHIC_STATE, COPY_CLIPPING} gives 1 | 2 = 3. A null argument
   * throws NullPointerException.
   */
  static int FlagsToInt(Iterable<ElementCloneFlags> flags) {
    int value = 0;
    for (ElementCloneFlags element:flags) {
      value |= element.swigValue();
    }
    return value;
  }

  static EnumSet<ElementCloneFlags> IntToFlags(int value) {
    EnumSet<ElementCloneFlags> flags = EnumSet.noneOf(ElementCloneFlags.class);
    for (ElementCloneFlags enumItem:ElementCloneFlags.values()) {
      boolean isZeroFlag = (enumItem.swigValue() == 0);
      boolean zeroInputFlags = (value == 0);
      // NONE is added only for a zero mask, and any other constant only when all its bits are set
      // in a nonzero mask. So 0 gives {NONE} and 3 gives {NO_GRAPHIC_STATE, COPY_CLIPPING}.
      if ((isZeroFlag == zeroInputFlags)&&
          ((enumItem.swigValue() & value) == enumItem.swigValue())) {
        flags.add(enumItem); 
      }
    }
    return flags;
  }

}
