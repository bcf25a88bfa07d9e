package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Flags identifying output of the logging system.
 */
public enum LogOutputFlags {
  /** No log output */
  NONE,
  /** To the console */
  CONSOLE(0x00000002),
  /** To a file, specified by a string */
  FILE(0x00000004),
  /** Using the event logging mechanism */
  EVENT_LOG(0x00000008);

  private final int swigValue;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Only NONE, with value 0 at ordinal 0, hits the indexed fast path. CONSOLE, FILE and EVENT_LOG,
   * with values 2, 4 and 8, are found by the linear scan.
   */
  static LogOutputFlags swigToEnum(int swigValue) {
    LogOutputFlags[] swigValues = LogOutputFlags.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LogOutputFlags swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LogOutputFlags.class + " with value " + swigValue);
  }

  /**
   * Only NONE uses this constructor, and it takes 0 from the counter.
   */
  private LogOutputFlags() {
    this.swigValue = SwigNext.next++;
  }

  private LogOutputFlags(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LogOutputFlags(LogOutputFlags swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

  
  /**
   * @hidden
   * To convert a collection of flags into a combined bit mask
   */
  static int FlagsToInt(Iterable<LogOutputFlags> collOfFlags) {
      // ORs all values together, so {CONSOLE, FILE} gives 2|4 = 6. An empty set or {NONE} gives 0,
      // and duplicates do not matter.
      int out = 0;
      for (LogOutputFlags elem : collOfFlags) {
          out |= elem.swigValue;
      }
      return out;
  }
  
  /**
   * @hidden
   * To convert a combined bit mask into a collection of flags
   */
  static EnumSet<LogOutputFlags> IntToFlags(int combinedFlags) {
  	// NONE is returned only for mask 0, and then alone. Other flags are added when all their bits
  	// are set, so 6 gives {CONSOLE, FILE}, and a stray bit such as 1 is dropped.
  	EnumSet<LogOutputFlags> collOfFlags = EnumSet.noneOf(LogOutputFlags.class);
  	for (LogOutputFlags value : values()) {
      int flagValue = value.swigValue;
      boolean isZeroFlag = (flagValue == 0);
      boolean combinedZero = (combinedFlags == 0);
      boolean flagsMatch = ((flagValue & combinedFlags) == flagValue);
      if ((isZeroFlag == combinedZero) && flagsMatch) {
      	collOfFlags.add(value);
      }
    }
  	return collOfFlags;
  }
}
