package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 *   The page insert flags.
 */
public enum PageInsertFlags {

  /** E_PDEInsertPageNoFlags */
  NONE(0),

  /** E_PDEInsertBookmarks */
  BOOKMARKS(1),

  /** E_PDEInsertAll */
  ALL(4096),

  /** E_PDEInsertThreads */
  THREADS(2),

  /** E_PDEDoNotMergeFonts */
  DO_NOT_MERGE_FONTS(8),

  /** E_PDEDoNotResolveInvalidStructureParentReferences. */
  DO_NOT_RESOLVE_INVALID_STRUCTURE_PARENT_REFERENCES(16),

  /** E_PDEDoNotRemovePageInheritance. */
  DO_NOT_REMOVE_PAGE_INHERITANCE(32);

  /**
   * The number sent to and from native code. It is fixed per constant and does not follow
   * declaration order.
   */
  final int swigValue() {
    return swigValue;
  }

  /**
   * Constants are not in value order, so the index lookup hits only for 0 and 1. Other values,
   * such as 2 (THREADS), go to the scan, and unknown ones throw IllegalArgumentException.
   */
  static PageInsertFlags swigToEnum(int swigValue) {
    PageInsertFlags[] swigValues = PageInsertFlags.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageInsertFlags swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + PageInsertFlags.class + " with value " + swigValue);
  }

  private final int swigValue;

  private PageInsertFlags() {
    this.swigValue = SwigNext.next++;
  }

  private PageInsertFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  private PageInsertFlags(PageInsertFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * Converts an Iterable of PageInsertFlags to its integer representation.
   * @param flags An Iterable of PageInsertFlags.
   * @return The integer representation of the PageInsertFlags.
   */
  static int FlagsToInt(Iterable<PageInsertFlags> flags) {
    // Empty input yields 0, and duplicate flags are harmless under OR.
    int flagMask = 0;
    for (PageInsertFlags value : flags) {
      flagMask |= value.swigValue();
    }
    return flagMask;
  }

  /**
   * Converts an integer representing multiple PageInsertFlags into an EnumSet of PageInsertFlags.
   * @param flagMask An integer containing multiple PageInsertFlags
   * @return An EnumSet of the PageInsertFlags represented by flagMask.
   */
  static EnumSet<PageInsertFlags> IntToFlags(int flagMask) {
    EnumSet<PageInsertFlags> outFlags = EnumSet.noneOf(PageInsertFlags.class);
    for (PageInsertFlags value : PageInsertFlags.values()) {
      // NONE is added only when the mask is 0, and a nonzero flag only when the mask holds all its
      // bits. Mask 0 gives {NONE}, mask 3 gives {BOOKMARKS, THREADS}, and a bit without a
      // constant, such as 64, is dropped.
      if (((value.swigValue()==0) == (flagMask==0) && (flagMask & value.swigValue()) == value.swigValue())) {
        outFlags.add(value);
      }
    }
    return outFlags;
  }
}
