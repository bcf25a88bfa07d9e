package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Represents the properties that configure how logging gets done. This includes
 * the kinds of output the logging should go to (via a set of bit flags), the
 * filename to be used if the file output mechanism is selected, and the format
 * of the log messages
 *
 * See also these methods:
 * Library.getLogParams, Library.setLogParams.
 */
public class LogParams {
  /**
   * Native pointer to the parameters. It is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object.
   */
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * With cMemoryOwn false, delete only clears the pointer and leaves the native object alive.
   */
  protected LogParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * There is no superclass here, so nothing further needs releasing after the native free.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      // Ownership is cleared before the free and the pointer zeroed after, so repeated calls and a
      // later finalize do nothing.
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_LogParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native object that this wrapper owns.
   */
  public LogParams() {
    this(PDFLJNI.new_LogParams(), true);
  }

  /**
   * Bit flags that control what kinds of output the log messages will go to.
   *
   * See LogOutputFlags.
   *
   * @return The current value.
   */
  public EnumSet<LogOutputFlags> getLogOutputFlags() {
    // Builds a new EnumSet from the native mask, so editing it changes nothing until it is passed
    // to setLogOutputFlags.
    return LogOutputFlags.IntToFlags(PDFLJNI.LogParams_getLogOutputFlags(swigCPtr, this));
  }

  /**
   * Bit flags that control what kinds of output the log messages will go to.
   *
   * See LogOutputFlags.
   *
   * @param value The new value.
   */
  public void setLogOutputFlags(EnumSet<LogOutputFlags> value) {
    // The set is folded into one mask, for example {CONSOLE, EVENT_LOG} becomes 2|8 = 10. An empty
    // set becomes 0, and a null set throws NullPointerException during the fold.
    PDFLJNI.LogParams_setLogOutputFlags(swigCPtr, this, LogOutputFlags.FlagsToInt(value));
  }

  /**
   * The file name to be used for log output if the file output is selected
   * in
   * LogOutputFlags.
   *
   * See also these methods:
   * Library.setLoggingMode, Library.setLogFileDirectory
   */
  public String getLogFileName() {
    return PDFLJNI.LogParams_getLogFileName(swigCPtr, this);
  }

  /**
   * The file name to be used for log output if the file output is selected
   * in
   * LogOutputFlags.
   *
   * See also these methods:
   * Library.setLoggingMode, Library.setLogFileDirectory
   */
  public void setLogFileName(String value) {
    PDFLJNI.LogParams_setLogFileName(swigCPtr, this, value);
  }

  /**
   * The message format to output the log messages as.
   * The valid choices are the strings as listed in
   * LogMessageFormat,
   * which defines a limited set of formatting options.
   *
   * See also these methods:
   * Library.setLogMessageFormat
   */
  public String getLogFormat() {
    return PDFLJNI.LogParams_getLogFormat(swigCPtr, this);
  }

  /**
   * The message format to output the log messages as.
   * The valid choices are the strings as listed in
   * LogMessageFormat,
   * which defines a limited set of formatting options.
   *
   * See also these methods:
   * Library.setLogMessageFormat
   */
  public void setLogFormat(String value) {
    PDFLJNI.LogParams_setLogFormat(swigCPtr, this, value);
  }

  private void DisposeChildren() {
    PDFLJNI.LogParams_DisposeChildren(swigCPtr, this);
  }
}
