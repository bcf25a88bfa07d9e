/*
 * Maps the three report severities to integer codes for the native side. Each constant takes the
 * next value from a shared counter, so NOTE, WARNING and ERROR get 0, 1 and 2, and swigToEnum
 * turns a code back into its constant.
 */
package com.peldevo.PDFL;

/**
 * Specifies the types of reports that can be sent to a {@link ReportProc} callback object.
 * 
 */
public enum ReportType {
    /**
     * Nothing to worry about, just FYI
     */
    NOTE,
    /**
     * Something is wrong
     */
    WARNING,
    /**
     * Serious problem
     */
    ERROR;

    final int swigValue()
    {
        return swigValue;
    }

    @SuppressWarnings("unchecked")
    static ReportType swigToEnum(int swigValue)
    {
        ReportType[] swigValues = ReportType.class.getEnumConstants();
        // This is the fast path when codes match positions: swigToEnum(2) reads index 2, finds
        // ERROR holding 2 and returns it without scanning. Any other code falls through to the
        // loop and then to the exception.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (ReportType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + ReportType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ReportType()
    {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ReportType(int swigValue)
    {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private ReportType(ReportType swigEnum)
    {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
