/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: points,
 * matrices and rectangles.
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
}
