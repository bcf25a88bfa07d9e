/*
 * Converts page-deletion options to and from the integer bit values passed to native code.
 * FlagsToInt ORs the chosen flags into one mask, IntToFlags expands a mask back into a set, and
 * swigToEnum maps a single value to its constant.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

public enum PageDeleteFlags {
  NORMAL(0x01),
  DO_NOT_PARSE_STRUCTURE_TREE(0x02);

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  static PageDeleteFlags swigToEnum(int value) {
    PageDeleteFlags[] swigValues = PageDeleteFlags.class.getEnumConstants();

    // Direct indexing works only when a constant's value equals its position; value 1 indexes
    // DO_NOT_PARSE_STRUCTURE_TREE (2), misses, and the loop finds NORMAL.
    if (value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
      return swigValues[value];
    }
    else {
      for (PageDeleteFlags swigEnum : swigValues) {
      if (swigEnum.swigValue == value) return swigEnum;
      }
      throw new IllegalArgumentException("No enum " + PageDeleteFlags.class + " with value " + value);
    }
  }

  PageDeleteFlags() {
    swigValue = SwigNext.next++;
  }
  PageDeleteFlags(int swigValue) {
    this.swigValue = swigValue;
    // Advancing the counter lets a later constant declared without a value take the next number.
    SwigNext.next = swigValue + 1;
  }
  PageDeleteFlags(PageDeleteFlags swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }
  private static class SwigNext {
    private static int next = 0;
  }

   static int FlagsToInt(Iterable<PageDeleteFlags> flags) {
     int result = 0;
     for (PageDeleteFlags flag : flags) {
       result |= flag.swigValue;
     }

     return result;
   }

   static EnumSet<PageDeleteFlags> IntToFlags(int bitmask) {
     EnumSet<PageDeleteFlags> result = EnumSet.noneOf(PageDeleteFlags.class);
     for (PageDeleteFlags flag : PageDeleteFlags.values()) {
       // A zero-valued flag matches only a zero mask, and a zero mask yields no nonzero flag; mask
       // 0x03 yields both constants.
       if ((flag.swigValue == 0) != (bitmask == 0)) continue;
       if ((flag.swigValue & bitmask) == flag.swigValue) result.add(flag);
     }

     return result;
   }
}
