package com.peldevo.PDFL;

/**
 * The JNI class: one declaration for each native of the Monaco runtime that the binding calls.
 */
public class PDFLJNI {
  public final static native void delete_StringVector(long jarg1);
  public final static native long new_StringVector();
  public final static native long StringVector_size(long jarg1, StringVector jarg1_);
  public final static native void StringVector_add(long jarg1, StringVector jarg1_, String jarg2);
  public final static native String StringVector_get(long jarg1, StringVector jarg1_, int jarg2);
  public final static native void delete_LogParams(long jarg1);
  public final static native long new_LogParams();
  public final static native int LogParams_getLogOutputFlags(long jarg1, LogParams jarg1_);
  public final static native void LogParams_setLogOutputFlags(long jarg1, LogParams jarg1_, int jarg2);
  public final static native String LogParams_getLogFileName(long jarg1, LogParams jarg1_);
  public final static native void LogParams_setLogFileName(long jarg1, LogParams jarg1_, String jarg2);
  public final static native String LogParams_getLogFormat(long jarg1, LogParams jarg1_);
  public final static native void LogParams_setLogFormat(long jarg1, LogParams jarg1_, String jarg2);
  public final static native void LogParams_DisposeChildren(long jarg1, LogParams jarg1_);
  public final static native void delete_Library(long jarg1);
  public final static native long new_Library__SWIG_0();
  public final static native long new_Library__SWIG_1(int jarg1);
  public final static native long new_Library__SWIG_2(long jarg1, StringVector jarg1_);
  public final static native long new_Library__SWIG_3(long jarg1, StringVector jarg1_, int jarg2);
  public final static native long new_Library__SWIG_4(long jarg1, StringVector jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native long new_Library__SWIG_5(long jarg1, StringVector jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void Library_terminate(long jarg1, Library jarg1_);
  public final static native boolean Library_initialized();
  public final static native boolean Library_enableLicensedBehavior(String jarg1);
  public final static native String Library_getDLEVersion();
  public final static native String Library_getAPDFLVersion();
  public final static native String Library_getInstallLocation();
  public final static native String Library_getResourceDirectory();
  public final static native void Library_setLicenseKey(String jarg1);
  public final static native String Library_getLicenseKey();
  public final static native boolean Library_getAllowOpeningXFA(long jarg1, Library jarg1_);
  public final static native void Library_setAllowOpeningXFA(long jarg1, Library jarg1_, boolean jarg2);
  public final static native String Library_getDefaultTempPath(long jarg1, Library jarg1_);
  public final static native void Library_setDefaultTempPath(long jarg1, Library jarg1_, String jarg2);
  public final static native int Library_getDefaultTempStore(long jarg1, Library jarg1_);
  public final static native void Library_setDefaultTempStore(long jarg1, Library jarg1_, int jarg2);
  public final static native int Library_getDefaultTempStoreMemLimit(long jarg1, Library jarg1_);
  public final static native void Library_setDefaultTempStoreMemLimit(long jarg1, Library jarg1_, int jarg2);
  public final static native LogParams Library_getLogParams(long jarg1, Library jarg1_);
  public final static native void Library_setLogParams(long jarg1, Library jarg1_, long jarg2, LogParams jarg2_);
  public final static native boolean Library_getAllowRelaxedSyntax(long jarg1, Library jarg1_);
  public final static native void Library_setAllowRelaxedSyntax(long jarg1, Library jarg1_, boolean jarg2);
  public final static native void Library_changeWorkingSpaceRGB__SWIG_0(long jarg1, Library jarg1_, String jarg2);
  public final static native void Library_changeWorkingSpaceRGB__SWIG_1(long jarg1, Library jarg1_, int jarg2);
  public final static native void Library_changeWorkingSpaceCMYK__SWIG_0(long jarg1, Library jarg1_, String jarg2);
  public final static native void Library_changeWorkingSpaceCMYK__SWIG_1(long jarg1, Library jarg1_, int jarg2);
  public final static native void Library_changeWorkingSpaceGray__SWIG_0(long jarg1, Library jarg1_, String jarg2);
  public final static native void Library_changeWorkingSpaceGray__SWIG_1(long jarg1, Library jarg1_, int jarg2);
  public final static native void Library_DisposeChildren(long jarg1, Library jarg1_);
}
