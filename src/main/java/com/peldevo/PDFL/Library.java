package com.peldevo.PDFL;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Gate to the features of the Java binding to Monaco. The physical library for the peer Monaco runtime may be taken
 * from the directory named by the system property com.peldevo.PDFL.library.path.
 */
public class Library {
  /**
   * Address of the native peer. It is 0 after delete.
   */
  private transient long swigCPtr;

  /**
   * If this value is true, Java owns this object. If the value is false, Java does not own this object, and the owner
   * must do repairs.
   */

  protected transient boolean swigCMemOwn;

  static {
    // Other binding classes call loadJNI() only to force this static block to run first. The
    // native library is therefore loaded before any of their native methods are used.
    loadJNI();
    try {
      // When the property is unset, the deliberate UnsatisfiedLinkError routes into the
      // loadLibrary fallback, which searches java.library.path.
      final String path = System.getProperty("com.peldevo.PDFL.library.path");
      if (path == null)
        throw new UnsatisfiedLinkError("no com.peldevo.PDFL.library.path");
      // Relative paths are resolved here. If canonicalization fails with IOException, the fallback
      // is used as well.
      final String canonPath = new File(path).getCanonicalPath();
      // mapLibraryName adds the platform prefix and suffix, for example
      // libcom-peldevo-DL180PDFL.so on Linux or com-peldevo-DL180PDFL.dll on Windows.
      System.load(canonPath + "/" + System.mapLibraryName("com-peldevo-DL180PDFL"));
    } catch (final UnsatisfiedLinkError e) {
      // A missing or unloadable file at the configured path also falls back. If this fallback
      // fails, its UnsatisfiedLinkError escapes the static block and the class cannot be
      // initialized.
      System.loadLibrary("com-peldevo-DL180PDFL");
    } catch (final IOException e) {
      System.loadLibrary("com-peldevo-DL180PDFL");
    }
  }

  /**
   * Package-private constructor for use by swig binding.
   *
   * @param cPtr The C reference
   * @param cMemoryOwn Flag indicating whether this object's memory is java-owned
   */

  protected Library(final long cPtr, final boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Package-private getter.
   *
   * @param obj The library to return the peer for.
   * @return peer reference
   */
  protected static long getCPtr(final Library obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Finalizer.
   */
  @Override
  protected void finalize() {
    delete(Boolean.FALSE);
  }

  /**
   * Delete the underlying peer object carefully. The parent classes have to be deleted as well.
   */
  public synchronized void delete() {
    delete(Boolean.TRUE);
  }

  /**
   * Delete the underlying peer object with care. The parent classes have to be deleted as well.
   * 
   * @param disposeChildren whether to delete children of the current object.
   */
  protected synchronized void delete(final Boolean disposeChildren) {
    // Frees an owned peer at most once. The pointer is zeroed in every case.
    if (swigCPtr != 0L && swigCMemOwn) {
      if (disposeChildren) {
        DisposeChildren();
      }

      swigCMemOwn = false;

      PDFLJNI.delete_Library(swigCPtr);
    }
    swigCPtr = 0L;

  }

  /** Called from static initializers of binding classes to make sure this class has loaded the native library. */
  static void loadJNI() {}

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   */

  public Library(final String[] pluginFolders) {
    // Copies the array into a mutable list for the List-based helper. A null array throws
    // NullPointerException.
    this(SwigConstructLibrary(new ArrayList<String>(Arrays.asList(pluginFolders))), true);
  }

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   * @param libFlags To call the Library class
   */

  public Library(final String[] pluginFolders, final EnumSet<LibraryFlags> libFlags) {
    this(SwigConstructLibrary(new ArrayList<String>(Arrays.asList(pluginFolders)), libFlags), true);
  }

  /** Constructs a Library object. */

  public Library() {
    this(PDFLJNI.new_Library__SWIG_0(), true);
  }

  /**
   * Constructs a Library object.
   * 
   * @param libFlags To call the Library class
   */

  public Library(final EnumSet<LibraryFlags> libFlags) {
    // The flag set is collapsed into a bitmask; an empty set gives 0. A null set throws
    // NullPointerException.
    this(PDFLJNI.new_Library__SWIG_1(LibraryFlags.FlagsToInt(libFlags)), true);
  }

  /**
   * This is a static helper because a constructor must call this(...) first. The folder list
   * therefore has to be converted into a native StringVector inside an argument expression.
   */
  private static long SwigConstructLibrary(final List<String> pluginFolders) {
    final StringVector pluginFolders_vector = new StringVector(pluginFolders);
    return PDFLJNI.new_Library__SWIG_2(StringVector.getCPtr(pluginFolders_vector), pluginFolders_vector);
  }

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   */

  public Library(final List<String> pluginFolders) {
    this(SwigConstructLibrary(pluginFolders), true);
  }

  private static long SwigConstructLibrary(final List<String> pluginFolders, final EnumSet<LibraryFlags> libFlags) {
    final StringVector pluginFolders_vector = new StringVector(pluginFolders);
    // Flags are sent as a single int built by FlagsToInt.
    return PDFLJNI.new_Library__SWIG_3(StringVector.getCPtr(pluginFolders_vector), pluginFolders_vector,
        LibraryFlags.FlagsToInt(libFlags));
  }

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   * @param libFlags To call the Library class
   */

  public Library(final List<String> pluginFolders, final EnumSet<LibraryFlags> libFlags) {
    this(SwigConstructLibrary(pluginFolders, libFlags), true);
  }

  private static long SwigConstructLibrary(final List<String> pluginFolders, final String userName,
      final String userCompany, final EnumSet<LibraryFlags> libFlags) {
    final StringVector pluginFolders_vector = new StringVector(pluginFolders);
    return PDFLJNI.new_Library__SWIG_4(StringVector.getCPtr(pluginFolders_vector), pluginFolders_vector, userName,
        userCompany, LibraryFlags.FlagsToInt(libFlags));
  }

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   * @param userName To call the Library class
   * @param userCompany To call the Library class
   * @param libFlags To call the Library class
   */

  public Library(final List<String> pluginFolders, final String userName, final String userCompany,
      final EnumSet<LibraryFlags> libFlags) {
    this(SwigConstructLibrary(pluginFolders, userName, userCompany, libFlags), true);
  }

  private static long SwigConstructLibrary(final List<String> pluginFolders, final String userName,
      final String userCompany, final String provisionalKey, final EnumSet<LibraryFlags> libFlags) {
    final StringVector pluginFolders_vector = new StringVector(pluginFolders);
    return PDFLJNI.new_Library__SWIG_5(StringVector.getCPtr(pluginFolders_vector), pluginFolders_vector, userName,
        userCompany, provisionalKey, LibraryFlags.FlagsToInt(libFlags));
  }

  /**
   * Creates object Library.
   * 
   * @param pluginFolders To call the Library class
   * @param userName To call the Library class
   * @param userCompany To call the Library class
   * @param provisionalKey To call the Library class
   * @param libFlags To call the Library class
   */

  public Library(final List<String> pluginFolders, final String userName, final String userCompany,
      final String provisionalKey, final EnumSet<LibraryFlags> libFlags) {
    this(SwigConstructLibrary(pluginFolders, userName, userCompany, provisionalKey, libFlags), true);
  }

  /**
   * Terminate the Monaco peer library.
   * <p>
   * 
   * <p>
   * If this API is called, Monaco library cannot be used in any Java language binding objects from this point onwards.
   * Very few library functions are allowed to be called. Any other invocations will likely result in
   * ErrorCodes.LIBRARY_UNAVAILABLE error being thrown as Java exceptions.
   */

  public void terminate() {
    // After this, most calls through any binding object are expected to fail with
    // LIBRARY_UNAVAILABLE.
    PDFLJNI.Library_terminate(swigCPtr, this);
  }

  /** Ask if Monaco has successfully been initialized and has not been terminated. */

  public static boolean initialized() {
    // This is static, so it can be asked before or without any Library instance.
    return PDFLJNI.Library_initialized();
  }

  /**
   * Enable access to vendor-only features in licensed Monaco peer.
   * <p>
   * 
   * <p>
   * This function may only be called once in each Java language environment; subsequent calls will result in error
   * conditions.
   * 
   * @param enablerKey what allows vendor-only features to be used
   * @return true if Monaco peer has the capability to support vendor-only features
   */

  public static boolean enableLicensedBehavior(final String enablerKey) {
    // This is static and affects the whole runtime. Only the first call is meant to succeed.
    return PDFLJNI.Library_enableLicensedBehavior(enablerKey);
  }

  /**
   * Return version string of DL-Ext library.
   * <p>
   * 
   * <p>
   * getDLEVersion Static method used to obtain the DLE version string
   */

  public static String getDLEVersion() {
    return PDFLJNI.Library_getDLEVersion();
  }

  /**
   * Return the version string of APDFL library.
   * <p>
   * 
   * <p>
   * Static method used to obtain the APDFL version string
   * 
   * @return versionString
   */

  public static String getAPDFLVersion() {
    return PDFLJNI.Library_getAPDFLVersion();
  }

  /**
   * Return the filesystem path to the installation of the peer Monaco library.
   */

  public static String getInstallLocation() {
    return PDFLJNI.Library_getInstallLocation();
  }

  /**
   * Return the filesystem path to the resource directory of the peer Monaco library.
   */

  public static String getResourceDirectory() {
    return PDFLJNI.Library_getResourceDirectory();
  }

  /**
   * Sets the license key to use with APDFL and certain plugins when opening PDF files.
   * <p>
   * 
   * <p>
   * This is a static method, meaning that the setting will be used until explicitly changed and will affect all library
   * objects in one directly executing Java language environment. If a key is set when licensing is already established,
   * the set operation may be ignored.
   * 
   * @param key string to use as a license key.
   */

  public static void setLicenseKey(final String key) {
    // This is global to every Library object, not tied to this instance.
    PDFLJNI.Library_setLicenseKey(key);
  }

  /**
   * Gets the license key which was set by setLicenseKey.
   */

  public static String getLicenseKey() {
    return PDFLJNI.Library_getLicenseKey();
  }

  /**
   * Gets whether AcroForm containing XFA can be opened through APDFL interfaces.
   */

  public boolean getAllowOpeningXFA() {
    return PDFLJNI.Library_getAllowOpeningXFA(swigCPtr, this);
  }

  /**
   * Sets whether an AcroForm containing XFA can be opened through APDFL interfaces.
   * 
   * @param value true indicates that the APDFL library should attempt to open PDF files which have the DynamicXFA Root
   *        flag set.
   */

  public void setAllowOpeningXFA(final boolean value) {
    PDFLJNI.Library_setAllowOpeningXFA(swigCPtr, this, value);
  }

  /**
   * Query application-level temp path specification.
   * <p>
   * 
   * <p>
   * Used to access the current application-level temp path specification, if any.
   */

  public String getDefaultTempPath() {
    return PDFLJNI.Library_getDefaultTempPath(swigCPtr, this);
  }

  /**
   * Set application-level temp path specification.
   * <p>
   * 
   * <p>
   * Used to set the default temp path on disk. Certain APDFL commands need to store files temporarily while running
   * commands. If there is no default path set, it will default to wherever the temp files generated by the operating
   * system go.
   * 
   * If this operation is unsuccessful, a relative temp path will be set rather than an absolute one. When an application
   * uses a relative temp path, it needs to remember that all files opened will have paths relative to the working
   * directory, and will need to be closed before a change in the working directory.
   * 
   * @param path String value for temp path
   */

  public void setDefaultTempPath(final String path) {
    PDFLJNI.Library_setDefaultTempPath(swigCPtr, this, path);
  }

  /**
   * Query application-level temp store specification.
   * <p>
   * 
   * getDefaultTempStore Used to access the current application-level temp store specification, if any.
   * 
   * @return TempStoreType value for temp store specification
   */

  public TempStoreType getDefaultTempStore() {
    // A native value with no TempStoreType constant throws IllegalArgumentException.
    return TempStoreType.swigToEnum(PDFLJNI.Library_getDefaultTempStore(swigCPtr, this));
  }

  /**
   * Sets the default temp store for the application.
   * <p>
   * 
   * Used to set the default tempstore specification.
   * 
   * @param type Enum value of TempStoreType class
   */

  public void setDefaultTempStore(final TempStoreType type) {
    // Only the enum's number is sent, so a null type throws NullPointerException.
    PDFLJNI.Library_setDefaultTempStore(swigCPtr, this, type.swigValue());
  }

  /**
   * Returns the default tempstore memory limit.
   * <p>
   * 
   * Used to access the current application-level temp store memory limit, if any.
   * 
   * @return tempstoreMemLimit
   */

  public int getDefaultTempStoreMemLimit() {
    return PDFLJNI.Library_getDefaultTempStoreMemLimit(swigCPtr, this);
  }

  /**
   * Sets the default tempstore memory limit.
   * <p>
   * 
   * Used to set the default tempstore memory limit.
   * 
   * @param tempstoreMemLimit Integer value of storage limit
   */

  public void setDefaultTempStoreMemLimit(final int tempstoreMemLimit) {
    PDFLJNI.Library_setDefaultTempStoreMemLimit(swigCPtr, this, tempstoreMemLimit);
  }

  /**
   * Returns a Logparams Object.
   * <p>
   * 
   * Used to access logging parameters.
   * 
   * @return LogParams object
   */

  public LogParams getLogParams() {
    return PDFLJNI.Library_getLogParams(swigCPtr, this);
  }

  /** Sets the log params */

  public void setLogParams(final LogParams logParams) {
    PDFLJNI.Library_setLogParams(swigCPtr, this, LogParams.getCPtr(logParams), logParams);
  }

  /**
   * Returns whether or not documents that have malformed portions can be opened.
   * <p>
   * 
   * Used to determine whether or not documents with malformed portions can still be opened with the relaxed syntax flag
   * enabled.
   * 
   * @return allowRelaxedSyntax
   */

  public boolean getAllowRelaxedSyntax() {
    return PDFLJNI.Library_getAllowRelaxedSyntax(swigCPtr, this);
  }

  /**
   * Sets whether or not documents with malformed portions can be opened.
   * <p>
   * 
   * Used to specify whether or not malformed portions of documents can be opened. Note that the default is false.
   * 
   * @param allowRelaxedSyntax A boolean for whether or not documents that have malformed portions can be opened
   */

  public void setAllowRelaxedSyntax(final boolean allowRelaxedSyntax) {
    PDFLJNI.Library_setAllowRelaxedSyntax(swigCPtr, this, allowRelaxedSyntax);
  }

  /**
   * Changes the profile used for the RGB working space.
   * 
   * @param profileIn path of the ICC color profile to use to change the working space.
   */

  public void changeWorkingSpaceRGB(final String profileIn) {
    PDFLJNI.Library_changeWorkingSpaceRGB__SWIG_0(swigCPtr, this, profileIn);
  }

  /**
   * Changes the profile used for the RGB working space.
   * 
   * @param profileId default Monaco ICC color profile to use for changing the working space of a document.
   */

  public void changeWorkingSpaceRGB(final ColorProfile profileId) {
    PDFLJNI.Library_changeWorkingSpaceRGB__SWIG_1(swigCPtr, this, profileId.swigValue());
  }

  /**
   * Changes the profile used for the CMYK working space.
   * 
   * @param profileIn path of the ICC color profile to use to change the working space.
   */

  public void changeWorkingSpaceCMYK(final String profileIn) {
    PDFLJNI.Library_changeWorkingSpaceCMYK__SWIG_0(swigCPtr, this, profileIn);
  }

  /**
   * Changes the profile used for the CMYK working space.
   * 
   * @param profileId default Monaco ICC color profile to use for changing the working space of a document.
   */

  public void changeWorkingSpaceCMYK(final ColorProfile profileId) {
    PDFLJNI.Library_changeWorkingSpaceCMYK__SWIG_1(swigCPtr, this, profileId.swigValue());
  }

  /**
   * Changes the profile used for the gray working space.
   * 
   * @param profileIn path of the ICC color profile to use to change the working space.
   */

  public void changeWorkingSpaceGray(final String profileIn) {
    PDFLJNI.Library_changeWorkingSpaceGray__SWIG_0(swigCPtr, this, profileIn);
  }

  /**
   * Changes the profile used for the gray working space.
   * 
   * @param profileId default Monaco ICC color profile to use for changing the working space of a document.
   */

  public void changeWorkingSpaceGray(final ColorProfile profileId) {
    PDFLJNI.Library_changeWorkingSpaceGray__SWIG_1(swigCPtr, this, profileId.swigValue());
  }

  /**
   * Delete child objects that may reference this C object.
   */
  private void DisposeChildren() {
    PDFLJNI.Library_DisposeChildren(swigCPtr, this);
  }

}
