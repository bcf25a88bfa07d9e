/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: points,
 * matrices and rectangles. A matrix [A B C D H V] maps a point (x, y) to (A x + C y + H, B x + D y + V),
 * as a PDF matrix does; the product L x R maps through L first, then through R.
 */
package monaco;

public final class GeometryHandlers {
  private GeometryHandlers() {}

  public static Rec new_Point__SWIG_1(double h, double v) {
    return Rec.of("Point", "H", h, "V", v);
  }

  /** The identity matrix. */
  public static Rec new_Matrix__SWIG_0() {
    return new_Matrix__SWIG_1(1, 0, 0, 1, 0, 0);
  }

  public static Rec new_Matrix__SWIG_1(double a, double b, double c, double d, double h, double v) {
    return Rec.of("Matrix", "A", a, "B", b, "C", c, "D", d, "H", h, "V", v);
  }

  public static Rec new_Rect(double left, double bottom, double right, double top) {
    return Pdf.rect(left, bottom, right, top);
  }

  public static int Rect_getRoundedWidth(Rec rect) {
    return (int) Math.round(Math.abs(rect.num("Right") - rect.num("Left")));
  }

  public static int Rect_getRoundedHeight(Rec rect) {
    return (int) Math.round(Math.abs(rect.num("Top") - rect.num("Bottom")));
  }

  static Rec matrix(double a, double b, double c, double d, double h, double v) {
    return new_Matrix__SWIG_1(a, b, c, d, h, v);
  }

  static Rec copy(Rec m) {
    return m == null ? new_Matrix__SWIG_0() : multiply(m, new_Matrix__SWIG_0());
  }

  /** l x r: a point mapped through l, then through r. */
  static Rec multiply(Rec l, Rec r) {
    return matrix(l.num("A") * r.num("A") + l.num("B") * r.num("C"), l.num("A") * r.num("B") + l.num("B") * r.num("D"),
        l.num("C") * r.num("A") + l.num("D") * r.num("C"), l.num("C") * r.num("B") + l.num("D") * r.num("D"),
        l.num("H") * r.num("A") + l.num("V") * r.num("C") + r.num("H"),
        l.num("H") * r.num("B") + l.num("V") * r.num("D") + r.num("V"));
  }

  static Rec rotation(double degrees) {
    double r = Math.toRadians(degrees), cos = Math.cos(r), sin = Math.sin(r);
    return matrix(cos, sin, -sin, cos, 0, 0);
  }

  /** The matrix with the translation, rotation or scaling done first, in its own space. */
  public static Rec Matrix_translate(Rec m, double x, double y) {
    return multiply(matrix(1, 0, 0, 1, x, y), m);
  }

  public static Rec Matrix_rotate(Rec m, double degrees) {
    return multiply(rotation(degrees), m);
  }

  public static Rec Matrix_scale(Rec m, double x, double y) {
    return multiply(matrix(x, 0, 0, y, 0, 0), m);
  }

  /** Concatenates rhs onto the matrix in place, as the PDF operator cm does. */
  public static Rec Matrix_concat(Rec m, Rec rhs) {
    m.fields.putAll(multiply(rhs, m).fields);
    return m;
  }

  public static Rec Matrix_multiply(Rec lhs, Rec rhs) {
    return multiply(lhs, rhs);
  }

  /** A singular matrix has no inverse: an error. */
  public static Rec Matrix_invert(Rec m) {
    double a = m.num("A"), b = m.num("B"), c = m.num("C"), d = m.num("D"), h = m.num("H"), v = m.num("V");
    double det = a * d - b * c;
    if (Math.abs(det) < 1e-12)
      throw new IllegalArgumentException("The matrix " + Matrix_toString(m) + " is singular: it has no inverse");
    return matrix(d / det, -b / det, -c / det, a / det, (c * v - d * h) / det, (b * h - a * v) / det);
  }

  public static boolean Matrix_sameTypeEquals(Rec m, Rec other) {
    for (String k : new String[] {"A", "B", "C", "D", "H", "V"})
      if (other == null || Math.abs(m.num(k) - other.num(k)) > 1e-9)
        return false;
    return true;
  }

  public static String Matrix_toString(Rec m) {
    return "[" + fmt(m.num("A")) + " " + fmt(m.num("B")) + " " + fmt(m.num("C")) + " " + fmt(m.num("D")) + " "
        + fmt(m.num("H")) + " " + fmt(m.num("V")) + "]";
  }

  static Rec transform(Rec p, Rec m, boolean translate) {
    double x = p.num("H"), y = p.num("V");
    return new_Point__SWIG_1(m.num("A") * x + m.num("C") * y + (translate ? m.num("H") : 0),
        m.num("B") * x + m.num("D") * y + (translate ? m.num("V") : 0));
  }

  public static Rec Point_transform(Rec p, Rec m) {
    return transform(p, m, true);
  }

  /** A distance is moved by the matrix's scaling and rotation, never by its translation. */
  public static Rec Point_distanceTransform(Rec p, Rec m) {
    return transform(p, m, false);
  }

  public static boolean Point_sameTypeEquals(Rec p, Rec other) {
    return other != null && p.num("H") == other.num("H") && p.num("V") == other.num("V");
  }

  public static String Point_toString(Rec p) {
    return "(" + fmt(p.num("H")) + ", " + fmt(p.num("V")) + ")";
  }

  /** A number as PDF writes it: no exponent, no trailing zeros. */
  static String fmt(double x) {
    String s = java.math.BigDecimal.valueOf(Math.round(x * 1e6) / 1e6).stripTrailingZeros().toPlainString();
    return s.equals("-0") ? "0" : s;
  }
}
