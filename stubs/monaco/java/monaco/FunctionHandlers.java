/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: functions and
 * patterns. An exponential function keeps C0, C1, N, its domain and its number of outputs; a named
 * function (Default or Identity, as PDF names them for transfer functions) maps each input to itself,
 * within its domain and range; a pattern has its PDF object as its peer.
 */
package monaco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSStream;

public final class FunctionHandlers {
  private FunctionHandlers() {}

  public static Rec new_ExponentialFunction(List<Object> c0, int outputs, List<Object> c1, List<Object> domain,
      double n) {
    return Rec.of("ExponentialFunction", "C0", new ArrayList<>(c0), "OutputCount", outputs, "C1", new ArrayList<>(c1),
        "Domain", new ArrayList<>(domain), "N", n);
  }

  public static String ExponentialFunction_toString(Rec f) {
    return "ExponentialFunction C0 " + list(f.get("C0")) + " C1 " + list(f.get("C1")) + " N "
        + GeometryHandlers.fmt(f.num("N")) + " Domain " + list(f.get("Domain"));
  }

  static String list(Object values) {
    StringBuilder s = new StringBuilder("[");
    for (Object v : (List<?>) values)
      s.append(s.length() > 1 ? " " : "").append(GeometryHandlers.fmt(((Number) v).doubleValue()));
    return s.append("]").toString();
  }

  static List<Object> numbers(COSBase array, double... otherwise) {
    List<Object> values = new ArrayList<>();
    if (array instanceof COSArray)
      for (float x : ((COSArray) array).toFloatArray())
        values.add((double) x);
    else
      for (double x : otherwise)
        values.add(x);
    return values;
  }

  /** A function of a PDF file: an exponential one (type 2) as such, any other as a plain Function. */
  static Rec function(COSBase f) {
    if (f instanceof COSDictionary && ((COSDictionary) f).getInt(COSName.FUNCTION_TYPE) == 2) {
      COSDictionary d = (COSDictionary) f;
      List<Object> c1 = numbers(d.getDictionaryObject(COSName.C1), 1);
      List<Object> c0 = numbers(d.getDictionaryObject(COSName.C0), new double[c1.size()]);
      return new_ExponentialFunction(c0, c0.size(), c1, numbers(d.getDictionaryObject(COSName.DOMAIN)), ((COSNumber) d.getDictionaryObject(COSName.N)).floatValue());
    }
    return f == null ? null : new Rec("Function", f);
  }

  /** The named functions that PDF knows: Default and Identity; any other name is an error. */
  public static Rec new_NamedFunction(String name) {
    if (!name.equals("Default") && !name.equals("Identity"))
      throw new IllegalArgumentException("No function named " + name);
    return Rec.of("NamedFunction", "Name", name, "Domain", new ArrayList<Object>(Arrays.asList(0.0, 1.0)), "Range",
        new ArrayList<Object>(Arrays.asList(0.0, 1.0)));
  }

  public static Rec NamedFunction_makeDefault() {
    return new_NamedFunction("Default");
  }

  public static Rec NamedFunction_makeIdentity() {
    return new_NamedFunction("Identity");
  }

  public static String NamedFunction_toString(Rec f) {
    return "/" + f.get("Name");
  }

  public static boolean NamedFunction_sameTypeEquals(Rec f, Rec other) {
    return other != null && f.get("Name").equals(other.get("Name")) && f.get("Domain").equals(other.get("Domain"))
        && java.util.Objects.equals(f.get("Range"), other.get("Range"));
  }

  /** One input for each pair of the domain. */
  public static int NamedFunction_getNInputs(Rec f) {
    return ((List<?>) f.get("Domain")).size() / 2;
  }

  /** One output for each pair of the range; without a range, one for each input. */
  public static int NamedFunction_getNOutputs(Rec f) {
    return f.get("Range") == null ? NamedFunction_getNInputs(f) : ((List<?>) f.get("Range")).size() / 2;
  }

  static double clip(double x, Object bounds, int i) {
    List<?> b = (List<?>) bounds;
    if (b == null || 2 * i + 1 >= b.size())
      return x;
    return Math.max(((Number) b.get(2 * i)).doubleValue(), Math.min(((Number) b.get(2 * i + 1)).doubleValue(), x));
  }

  /**
   * Each input, cut to its pair of the domain, is its output, cut to its pair of the range. As many
   * inputs as the function has are needed: any other number is an error.
   */
  public static List<Double> NamedFunction_apply(Rec f, List<Object> inputs) {
    int n = NamedFunction_getNInputs(f);
    if (inputs.size() != n)
      throw new IllegalArgumentException("The function " + NamedFunction_toString(f) + " takes " + n + " inputs, not "
          + inputs.size());
    List<Double> outputs = new ArrayList<>();
    for (int i = 0; i < n; i++)
      outputs.add(clip(clip(((Number) inputs.get(i)).doubleValue(), f.get("Domain"), i), f.get("Range"), i));
    return outputs;
  }

  /** The pattern of that name in the page's resources; a name that the page lacks is an error. */
  public static Rec new_Pattern(Rec page, String name) {
    COSDictionary patterns = Pdf.pdPage(page).getCOSObject().getCOSDictionary(COSName.RESOURCES);
    patterns = patterns == null ? null : patterns.getCOSDictionary(COSName.PATTERN);
    COSBase pattern = patterns == null ? null : patterns.getDictionaryObject(name);
    if (pattern == null)
      throw new IllegalArgumentException("The page's resources have no pattern " + name);
    return new Rec("Pattern", pattern).set("Name", name).set("doc", Pdf.doc(page));
  }

  public static Rec Pattern_getPDFObject(Rec pattern) {
    return Pdf.object((COSBase) pattern.peer, Pdf.doc(pattern));
  }

  /** Its name, and whether it tiles a cell or paints a shading. */
  public static String Pattern_toString(Rec pattern) {
    COSDictionary d = (COSDictionary) pattern.peer;
    return "Pattern /" + pattern.get("Name") + " ("
        + (d.getInt(COSName.PATTERN_TYPE) == 1 || d instanceof COSStream ? "tiling" : "shading") + ")";
  }
}
