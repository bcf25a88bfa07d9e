/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: colour
 * spaces and functions. A colour space is a record with its family name (Name) and its number of
 * components (NumComponents).
 */
package monaco;

public final class ColorSpaceHandlers {
  private ColorSpaceHandlers() {}

  static Rec named(String name) {
    int components;
    switch (name) {
      case "DeviceGray":
        components = 1;
        break;
      case "DeviceRGB":
        components = 3;
        break;
      case "DeviceCMYK":
      case "DeviceRGBA":
        components = 4;
        break;
      default:
        throw new IllegalArgumentException("No colour space named " + name);
    }
    return Rec.of("NamedColorSpace", "Name", name, "NumComponents", components);
  }

  public static Rec new_NamedColorSpace__SWIG_0(String name) {
    return named(name);
  }

  public static Rec NamedColorSpace_makeDeviceRGB() {
    return named("DeviceRGB");
  }

  public static Rec NamedColorSpace_makeDeviceRGBA() {
    return named("DeviceRGBA");
  }

  public static Rec NamedColorSpace_makeDeviceCMYK() {
    return named("DeviceCMYK");
  }

  public static Rec NamedColorSpace_makeDeviceGray() {
    return named("DeviceGray");
  }

  public static boolean NamedColorSpace_sameTypeEquals(Rec space, Rec other) {
    return other != null && space.get("Name").equals(other.get("Name"));
  }

  public static String ColorSpace_getName(Rec space) {
    return (String) space.get("Name");
  }

  public static int ColorSpace_getNumComponents(Rec space) {
    return ((Number) space.get("NumComponents")).intValue();
  }

  /**
   * The colour space at a pointer that a getter has just handed out, handed back as the binding's
   * class for it; the getter's pointer is released.
   */
  public static Object ColorSpace_DLIntern(long handle) {
    return Monaco.drop(handle);
  }

  public static Object Function_DLIntern(long handle) {
    return Monaco.drop(handle);
  }
}
