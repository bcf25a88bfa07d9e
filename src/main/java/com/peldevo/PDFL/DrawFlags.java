/*
 * Bit flags for drawing, each constant holding a single-bit int value for native code. FlagsToInt
 * folds constants into one mask, IntToFlags expands a mask back into an EnumSet, and swigToEnum
 * maps one exact value to its constant.
 */
package com.peldevo.PDFL;

public enum DrawFlags {
  DO_LAZY_ERASE(1 << 0),
  USE_ANNOT_FACES(1 << 6),
  IS_PRINTING(1 << 7),
  DISPLAY_OVER_PRINT_PREVIEW(1 << 8),
  USE_TRAP_ANNOTS(1 << 13),
  DIRECTLY_IMPOSED(1 << 14),
  IS_PSPRINTING(1 << 15),
  EMIT_PAGE_GROUP(1 << 16),
  USE_PRINTER_MARK_ANNOTS(1 << 17),
  PASS_OPITO_AGMPORT(1 << 18),
  PASS_METADATATO_AGMPORT(1 << 19),
  PASS_OCTO_AGMPORT(1 << 20),
  DO_NOT_DOWNLOAD_FONTS(1 << 21),
  WRITING_TO_EMF(1 << 22),
  DO_NOT_SUBSTITUTE_WORKING_SPACES(1 << 23),
  SWAP_COMPONENTS(1 << 24),
  SUPPRESS_RASTER_ALPHA(1 << 25),
  WORKING_SPACES_ONLY_FOR_CHANGE(1 << 26),
  USE_STAMP_ANNOTS_ONLY(1 << 27),
  FORCE_GDIPORT(1 << 28),
  IS_PRINT_PREVIEWING(1 << 28),
  OPTIMIZE_FOR_INTERACTIVE(1 << 29);

  final int swigValue() {
    return swigValue;
  }

  static DrawFlags swigToEnum(int swigValue) {
    DrawFlags[] swigValues = DrawFlags.class.getEnumConstants();
    // The indexed shortcut works only when a value equals its constant's ordinal. For 1, index 1
    // holds 64, so the loop below finds DO_LAZY_ERASE.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DrawFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DrawFlags.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DrawFlags() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DrawFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DrawFlags(DrawFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }

  static int FlagsToInt(Iterable<DrawFlags> flags)
  {
    int intFlags = 0;
    for (final DrawFlags curFlag : flags) intFlags |= curFlag.swigValue();
    return intFlags;
  }

  static java.util.EnumSet<DrawFlags> IntToFlags(int intFlags)
  {
    final java.util.EnumSet<DrawFlags> flags = java.util.EnumSet.noneOf(DrawFlags.class);
    for (final DrawFlags curFlag : DrawFlags.values())
    {
      // A flag is added only when all its bits are set: a mask of 129 gives DO_LAZY_ERASE and
      // IS_PRINTING, and 0 gives an empty set because no constant here is 0.
      if ((curFlag.swigValue == 0) == (intFlags == 0) && (curFlag.swigValue & intFlags) == curFlag.swigValue) flags.add(curFlag);
    }
    return flags;
  }

}
