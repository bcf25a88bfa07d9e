package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Flags accepted in Library constructor to control creation of the library object.
 */
public enum LibraryFlags {
  /** No flags set. */
  NO_FLAGS(0),

  /** Configure the Library to ignore the default system directory for loading .api files. */
  IGNORE_DEFAULT_DIRECTORIES(1),

  /** Setting this flag enables the check for subsets of a font. */
  CHECK_SUB_FONTS(4),

  /** Library is being constructed by PDF Editor. For internal use only. */
  INIT_PDFEDIT(0x20),

  /**
   * (Windows only) Setting this flag configures the Library to ignore the current working directory for loading dlls.
   */
  IGNORE_CURRENT_DIRECTORY(0x100),

  /**
   * Setting this flag disables the memory suballocator.
   */
  DISABLE_MEMORY_SUBALLOCATOR(0x200),

  /**
   * Setting this flag gives priority to local fonts over known fonts in the resource directory.
   */
  PREFER_LOCAL_FONTS(0x400);

  /**
   * Every constant supplies an explicit bit value, so the implicit counter never decides a value
   * here.
   */
  @SuppressWarnings("unused")
  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  static LibraryFlags swigToEnum(final int swigValue) {
    final LibraryFlags[] swigValues = LibraryFlags.class.getEnumConstants();
    // The index shortcut only hits when a value equals its position. For example, 0 and 1 hit; 4
    // finds IGNORE_CURRENT_DIRECTORY(0x100) at index 4 and falls through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (final LibraryFlags swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + LibraryFlags.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibraryFlags() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibraryFlags(final int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter after each explicit value. It has no effect because no constant relies on
    // it.
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibraryFlags(final LibraryFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

  /**
   * Combines flags by OR, for example {CHECK_SUB_FONTS, PREFER_LOCAL_FONTS} gives 4 | 0x400 =
   * 0x404. An empty set and {NO_FLAGS} both give 0.
   */
  static int FlagsToInt(final Iterable<LibraryFlags> flags) {
    int value = 0;
    for (final LibraryFlags flag : flags) {
      value |= flag.swigValue();
    }
    return value;
  }

  /**
   * Bits that belong to no flag are dropped. For example, 0x405 yields IGNORE_DEFAULT_DIRECTORIES,
   * CHECK_SUB_FONTS and PREFER_LOCAL_FONTS, and 0 yields only NO_FLAGS.
   */
  static EnumSet<LibraryFlags> IntToFlags(final int value) {
    final EnumSet<LibraryFlags> flags = EnumSet.noneOf(LibraryFlags.class);
    for (final LibraryFlags flag : LibraryFlags.values()) {
      // NO_FLAGS matches only a zero value; other flags match when all their bits are set
      if (flag.swigValue() == 0 == (value == 0) && (flag.swigValue() & value) == flag.swigValue()) {
        flags.add(flag);
      }
    }
    return flags;
  }
}
