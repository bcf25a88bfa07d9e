/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: colour
 * spaces and functions. A colour space is a record with its family name (Name) and its number of
 * components (NumComponents); an ICCBased one has its profile's stream as its peer. A graphic state
 * holds the colour spaces and colours of filling and stroking, and the line width, cap and join.
 */
package monaco;

import java.awt.color.ICC_Profile;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;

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

  /** The flag asks for one of the runtime's default named spaces: the only ones that the stand-in has. */
  public static Rec new_NamedColorSpace__SWIG_1(String name, boolean defNamedCSpace) {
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

  /**
   * PDF's initial graphic state: black, in DeviceGray, for filling and for stroking; lines 1 wide,
   * butt capped and mitred.
   */
  static Rec graphicState() {
    return Rec.of("GraphicState", "FillColorSpace", named("DeviceGray"), "FillColor", new double[] {0},
        "StrokeColorSpace", named("DeviceGray"), "StrokeColor", new double[] {0}, "LineWidth", 1.0, "LineCap", 0,
        "LineJoin", 0);
  }

  public static Rec new_GraphicState() {
    return graphicState();
  }

  /**
   * A Gray, RGB or CMYK colour (told by its number of components) in another of these families,
   * through RGB by the plain formulas; rendering intents and black preservation change nothing here.
   */
  static double[] convert(double[] c, String family) {
    double r, g, b;
    if (c.length == 4) {
      r = (1 - c[0]) * (1 - c[3]);
      g = (1 - c[1]) * (1 - c[3]);
      b = (1 - c[2]) * (1 - c[3]);
    } else {
      r = c[0];
      g = c[c.length / 2];
      b = c[c.length - 1];
    }
    if (family.equals("DeviceGray"))
      return new double[] {0.3 * r + 0.59 * g + 0.11 * b};
    if (family.equals("DeviceRGB"))
      return new double[] {r, g, b};
    double k = 1 - Math.max(r, Math.max(g, b));
    return k >= 1 ? new double[] {0, 0, 0, 1}
        : new double[] {(1 - r - k) / (1 - k), (1 - g - k) / (1 - k), (1 - b - k) / (1 - k), k};
  }

  /** A copy of a graphic state with its device colours in the family given. */
  static Rec convert(Rec graphicState, String family) {
    Rec copy = new Rec("GraphicState");
    copy.fields.putAll(graphicState.fields);
    for (String use : new String[] {"Fill", "Stroke"}) {
      Rec space = (Rec) graphicState.get(use + "ColorSpace");
      if (space != null && space.type.equals("NamedColorSpace")) {
        copy.set(use + "ColorSpace", named(family));
        copy.set(use + "Color", convert((double[]) graphicState.get(use + "Color"), family));
      }
    }
    return copy;
  }

  public static Rec new_DeviceNColorSpace(List<Object> names, Rec alternate, Rec function) {
    return Rec.of("DeviceNColorSpace", "Name", "DeviceN", "NumComponents", names.size(), "Names",
        new ArrayList<>(names), "Alternate", alternate, "Function", function, "Attributes", null);
  }

  public static Rec new_SeparationColorSpace__SWIG_0(String name, Rec alternate, Rec function) {
    return Rec.of("SeparationColorSpace", "Name", "Separation", "NumComponents", 1, "SeparationName", name,
        "Alternate", alternate, "Function", function);
  }

  /**
   * The separation of a page's ink (its field ColorantName): with the alternate and tint transform of the
   * Separation or DeviceN colour space that names that colourant in the page's resources, or for a process
   * ink, its channel of DeviceCMYK.
   */
  public static Rec new_SeparationColorSpace__SWIG_1(Rec page, Rec ink) {
    String name = (String) ink.get("ColorantName");
    COSDictionary spaces = Pdf.pdPage(page).getCOSObject().getCOSDictionary(COSName.RESOURCES);
    spaces = spaces == null ? null : spaces.getCOSDictionary(COSName.COLORSPACE);
    for (COSName key : spaces == null ? new ArrayList<COSName>() : spaces.keySet()) {
      COSBase space = spaces.getDictionaryObject(key);
      COSArray a = space instanceof COSArray && ((COSArray) space).size() >= 4 ? (COSArray) space : null;
      COSBase family = a == null ? null : a.getObject(0), names = a == null ? null : a.getObject(1);
      if (COSName.SEPARATION.equals(family) && COSName.getPDFName(name).equals(names) || COSName.DEVICEN.equals(family)
          && names instanceof COSArray && ((COSArray) names).indexOfObject(COSName.getPDFName(name)) >= 0) {
        COSBase alternate = a.getObject(2);
        COSArray icc = alternate instanceof COSArray && COSName.ICCBASED.equals(((COSArray) alternate).getObject(0))
            ? (COSArray) alternate : null;
        return new_SeparationColorSpace__SWIG_0(name,
            alternate instanceof COSName ? named(((COSName) alternate).getName())
                : icc != null ? icc(Pdf.object(icc.getObject(1), Pdf.doc(page)), ((COSStream) icc.getObject(1)).getInt(COSName.N))
                : null,
            FunctionHandlers.function(a.getObject(3)));
      }
    }
    int channel = Arrays.asList("Cyan", "Magenta", "Yellow", "Black").indexOf(name);
    if (channel < 0)
      throw new IllegalArgumentException("The page has no ink " + name);
    List<Object> c0 = new ArrayList<>(Arrays.asList(0.0, 0.0, 0.0, 0.0)), c1 = new ArrayList<>(c0);
    c1.set(channel, 1.0);
    return new_SeparationColorSpace__SWIG_0(name, named("DeviceCMYK"),
        FunctionHandlers.new_ExponentialFunction(c0, 4, c1, new ArrayList<>(Arrays.asList(0.0, 1.0)), 1));
  }

  static Rec icc(Rec stream, int components) {
    COSStream s = (COSStream) Pdf.cos(stream);
    s.setInt(COSName.N, components);
    return new Rec("ICCBasedColorSpace", s).set("Name", "ICCBased").set("NumComponents", components).set("doc",
        Pdf.doc(stream));
  }

  public static Rec new_ICCBasedColorSpace__SWIG_0(Rec stream, int components) {
    return icc(stream, components);
  }

  /** The number of components is the profile's own; a stream that holds no ICC profile is an error. */
  public static Rec new_ICCBasedColorSpace__SWIG_1(Rec stream) throws IOException {
    try (InputStream in = ((COSStream) Pdf.cos(stream)).createInputStream()) {
      return icc(stream, ICC_Profile.getInstance(in.readAllBytes()).getNumComponents());
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("The stream holds no ICC profile", e);
    }
  }

  /** The /Alternate of the profile's stream, or the device space of as many components. */
  public static Rec ICCBasedColorSpace_getAlternate(Rec space) {
    COSName alternate = ((COSStream) space.peer).getCOSName(COSName.ALTERNATE);
    int n = ColorSpace_getNumComponents(space);
    return named(alternate != null ? alternate.getName() : n == 1 ? "DeviceGray" : n == 3 ? "DeviceRGB" : "DeviceCMYK");
  }

  public static void ICCBasedColorSpace_setAlternate(Rec space, Rec alternate) {
    ((COSStream) space.peer).setName(COSName.ALTERNATE, ColorSpace_getName(alternate));
  }

  /** The /Range of the profile's stream, or 0 to 1 for each component. */
  public static List<Double> ICCBasedColorSpace_getRange(Rec space) {
    COSArray range = ((COSStream) space.peer).getCOSArray(COSName.RANGE);
    List<Double> r = new ArrayList<>();
    for (int i = 0; i < (range != null ? range.size() : 2 * ColorSpace_getNumComponents(space)); i++)
      r.add(range != null ? (double) range.toFloatArray()[i] : i % 2);
    return r;
  }

  public static void ICCBasedColorSpace_setRange(Rec space, List<Object> range) {
    float[] r = new float[range.size()];
    for (int i = 0; i < r.length; i++)
      r[i] = ((Number) range.get(i)).floatValue();
    COSArray a = new COSArray();
    a.setFloatArray(r);
    ((COSStream) space.peer).setItem(COSName.RANGE, a);
  }

  public static Rec ICCBasedColorSpace_getStream(Rec space) {
    return Pdf.object((COSStream) space.peer, Pdf.doc(space));
  }
}
