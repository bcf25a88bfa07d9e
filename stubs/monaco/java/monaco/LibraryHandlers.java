/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: starting
 * and ending the runtime, and its settings. No key or setting passes the licence check.
 */
package monaco;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LibraryHandlers {
  static final String VERSION = "Monaco runtime stand-in 1.0";
  static boolean up;
  private static final Set<Rec> live = new HashSet<>();
  private static String licenseKey;
  /** The runtime's own settings, one set for every Library; a runtime starts with their defaults. */
  private static Rec settings;

  private LibraryHandlers() {}

  private static Rec start(List<Object> pluginFolders, String user, String company, int flags) {
    Rec lib = Rec.of("Library", "PluginFolders", pluginFolders, "UserName", user, "UserCompany", company,
        "Flags", flags);
    if (!up)
      settings = Rec.of("Settings", "DefaultTempStore", 0, "DefaultTempStoreMemLimit", 0, "AllowRelaxedSyntax",
          false, "AllowOpeningXFA", false, "LogParams", new Rec("LogParams").params());
    live.add(lib);
    up = true;
    return lib;
  }

  public static Rec new_Library__SWIG_0() {
    return start(null, null, null, 0);
  }

  public static Rec new_Library__SWIG_1(int flags) {
    return start(null, null, null, flags);
  }

  public static Rec new_Library__SWIG_2(List<Object> pluginFolders) {
    return start(pluginFolders, null, null, 0);
  }

  public static Rec new_Library__SWIG_3(List<Object> pluginFolders, int flags) {
    return start(pluginFolders, null, null, flags);
  }

  public static Rec new_Library__SWIG_4(List<Object> pluginFolders, String user, String company, int flags) {
    return start(pluginFolders, user, company, flags);
  }

  /** A provisional key is kept, and unlocks nothing. */
  public static Rec new_Library__SWIG_5(List<Object> pluginFolders, String user, String company, String key,
      int flags) {
    return start(pluginFolders, user, company, flags).set("ProvisionalKey", key);
  }

  /** The runtime ends once no Library is left. */
  public static void delete_Library(long handle) {
    live.remove(Monaco.drop(handle));
    if (live.isEmpty())
      up = false;
  }

  public static void Library_terminate(Rec lib) {
    live.clear();
    up = false;
  }

  public static boolean Library_initialized() {
    return up;
  }

  public static boolean Library_enableLicensedBehavior(String key) {
    return false;
  }

  public static String Library_getDLEVersion() {
    return VERSION;
  }

  public static String Library_getAPDFLVersion() {
    return VERSION;
  }

  /** The folder that the runtime's library was loaded from. */
  public static String Library_getInstallLocation() throws IOException {
    String file = System.mapLibraryName("com-peldevo-DL180PDFL");
    String property = System.getProperty("com.peldevo.PDFL.library.path");
    if (property != null && new File(property, file).isFile())
      return new File(property).getCanonicalPath();
    for (String folder : System.getProperty("java.library.path").split(File.pathSeparator))
      if (new File(folder, file).isFile())
        return new File(folder).getCanonicalPath();
    return null;
  }

  public static String Library_getResourceDirectory() throws IOException {
    return new File(Library_getInstallLocation(), "Resources").getPath();
  }

  public static void Library_setLicenseKey(String key) {
    licenseKey = key;
  }

  public static String Library_getLicenseKey() {
    return licenseKey;
  }

  /** Where no path was set, temporary files go where the system puts them. */
  public static String Library_getDefaultTempPath(Rec lib) {
    Object path = settings.get("DefaultTempPath");
    return path != null ? (String) path : System.getProperty("java.io.tmpdir");
  }

  public static void Library_setDefaultTempPath(Rec lib, String path) {
    settings.set("DefaultTempPath", path);
  }

  public static int Library_getDefaultTempStore(Rec lib) {
    return (Integer) settings.get("DefaultTempStore");
  }

  public static void Library_setDefaultTempStore(Rec lib, int type) {
    settings.set("DefaultTempStore", type);
  }

  public static int Library_getDefaultTempStoreMemLimit(Rec lib) {
    return (Integer) settings.get("DefaultTempStoreMemLimit");
  }

  public static void Library_setDefaultTempStoreMemLimit(Rec lib, int limit) {
    settings.set("DefaultTempStoreMemLimit", limit);
  }

  public static boolean Library_getAllowRelaxedSyntax(Rec lib) {
    return settings.flag("AllowRelaxedSyntax");
  }

  public static void Library_setAllowRelaxedSyntax(Rec lib, boolean allow) {
    settings.set("AllowRelaxedSyntax", allow);
  }

  public static boolean Library_getAllowOpeningXFA(Rec lib) {
    return settings.flag("AllowOpeningXFA");
  }

  public static void Library_setAllowOpeningXFA(Rec lib, boolean allow) {
    settings.set("AllowOpeningXFA", allow);
  }

  /** The log parameters are handed over by value, both ways. */
  private static Rec copy(Rec params) {
    Rec copy = new Rec("LogParams").params();
    copy.fields.putAll(params.fields);
    return copy;
  }

  public static Rec Library_getLogParams(Rec lib) {
    return copy((Rec) settings.get("LogParams"));
  }

  public static void Library_setLogParams(Rec lib, Rec params) {
    settings.set("LogParams", copy(params));
  }

  private static void workingSpace(Rec lib, String space, String path, int type) {
    ICC_Profile profile;
    try {
      profile = ICC_Profile.getInstance(path);
    } catch (IOException | IllegalArgumentException e) {
      throw new IllegalArgumentException("Cannot read the ICC profile " + path, e);
    }
    if (profile.getColorSpaceType() != type)
      throw new IllegalArgumentException("The ICC profile " + path + " is not for the " + space + " working space");
    lib.set("WorkingSpace" + space, profile);
  }

  public static void Library_changeWorkingSpaceRGB__SWIG_0(Rec lib, String path) {
    workingSpace(lib, "RGB", path, ColorSpace.TYPE_RGB);
  }

  public static void Library_changeWorkingSpaceRGB__SWIG_1(Rec lib, int profile) {
    lib.set("WorkingSpaceRGB", profile);
  }

  public static void Library_changeWorkingSpaceCMYK__SWIG_0(Rec lib, String path) {
    workingSpace(lib, "CMYK", path, ColorSpace.TYPE_CMYK);
  }

  public static void Library_changeWorkingSpaceCMYK__SWIG_1(Rec lib, int profile) {
    lib.set("WorkingSpaceCMYK", profile);
  }

  public static void Library_changeWorkingSpaceGray__SWIG_0(Rec lib, String path) {
    workingSpace(lib, "Gray", path, ColorSpace.TYPE_GRAY);
  }

  public static void Library_changeWorkingSpaceGray__SWIG_1(Rec lib, int profile) {
    lib.set("WorkingSpaceGray", profile);
  }
}
