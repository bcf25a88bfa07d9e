/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: annotations
 * and actions. An annotation, an action, a file specification and a destination have their PDF
 * dictionary or array as their peer; a page's annotations are its /Annots.
 */
package monaco;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public final class AnnotationHandlers {
  static final List<String> ENDINGS = Arrays.asList("Square", "Circle", "Diamond", "OpenArrow", "ClosedArrow", "Butt",
      "ROpenArrow", "RClosedArrow", "Slash", "None");
  static final String HIGHLIGHTS = "NIOP";
  /** The feature level that an annotation's dictionary was made at, where one was given. */
  static final Map<COSDictionary, Double> levels = new WeakHashMap<>();

  private AnnotationHandlers() {}

  /** An annotation, as the binding's class for its subtype. */
  static Rec annotation(COSBase annotation, Doc doc) {
    COSDictionary d = (COSDictionary) OptionalContentHandlers.deref(annotation);
    String subtype = d.getNameAsString(COSName.SUBTYPE);
    return new Rec("Line".equals(subtype) ? "LineAnnotation" : "Link".equals(subtype) ? "LinkAnnotation"
        : "Redact".equals(subtype) ? "Redaction" : "Annotation", d).set("doc", doc);
  }

  static COSArray annots(Rec page) {
    PDPage pd = Pdf.pdPage(page);
    COSArray annots = pd.getCOSObject().getCOSArray(COSName.ANNOTS);
    if (annots == null)
      pd.getCOSObject().setItem(COSName.ANNOTS, annots = new COSArray());
    return annots;
  }

  /** An index of the page's annotations (or, to add one, also their number); any other is an error. */
  static int index(Rec page, int index, boolean adding) {
    int n = annots(page).size();
    if (index < 0 || index > (adding ? n : n - 1))
      throw new IndexOutOfBoundsException("No annotation " + index + " on a page of " + n);
    return index;
  }

  public static int Page_getNumAnnotations(Rec page) {
    return annots(page).size();
  }

  public static Rec Page_getAnnotation(Rec page, int index) {
    return annotation(annots(page).get(index(page, index, false)), Pdf.doc(page));
  }

  public static void Page_removeAnnotation(Rec page, int index) {
    annots(page).remove(index(page, index, false));
  }

  /** A new annotation of the subtype for the page, not yet among its annotations. */
  public static Rec Page_createAnnotation(Rec page, String subtype, Rec box) {
    COSDictionary d = new COSDictionary();
    d.setItem(COSName.TYPE, COSName.ANNOT);
    d.setName(COSName.SUBTYPE, subtype);
    d.setItem(COSName.RECT, Pdf.pdRect(box).getCOSArray());
    d.setItem(COSName.P, Pdf.pdPage(page).getCOSObject());
    return annotation(d, Pdf.doc(page));
  }

  public static void Page_addAnnotation(Rec page, int index, Rec annotation) {
    annots(page).add(index(page, index, true), (COSDictionary) annotation.peer);
    ((COSDictionary) annotation.peer).setItem(COSName.P, Pdf.pdPage(page).getCOSObject());
  }

  public static Rec Page_addNewAnnotation(Rec page, int index, String subtype, Rec box) {
    Rec annotation = Page_createAnnotation(page, subtype, box);
    Page_addAnnotation(page, index, annotation);
    return annotation;
  }

  static COSDictionary dict(Rec r) {
    return (COSDictionary) r.peer;
  }

  /** The level given when it was made, else the version of its document. */
  static double level(Rec annotation) {
    Double level = levels.get(dict(annotation));
    return level != null ? level : Double.parseDouble(Float.toString(Pdf.doc(annotation).pd.getVersion()));
  }

  public static double Annotation_getAnnotationFeatureLevel(Rec annotation) {
    return level(annotation);
  }

  public static void Annotation_setAnnotationFeatureLevel(Rec annotation, double level) {
    levels.put(dict(annotation), level);
  }

  public static double LineAnnotation_getAnnotationFeatureLevel(Rec annotation) {
    return level(annotation);
  }

  public static void LineAnnotation_setAnnotationFeatureLevel(Rec annotation, double level) {
    levels.put(dict(annotation), level);
  }

  public static double LinkAnnotation_getAnnotationFeatureLevel(Rec annotation) {
    return level(annotation);
  }

  public static void LinkAnnotation_setAnnotationFeatureLevel(Rec annotation, double level) {
    levels.put(dict(annotation), level);
  }

  /** A new line annotation, added after the page's others. */
  public static Rec new_LineAnnotation__SWIG_0(Rec page, Rec box, Rec start, Rec end) {
    Rec line = Page_addNewAnnotation(page, annots(page).size(), "Line", box);
    COSArray l = new COSArray();
    l.setFloatArray(new float[] {(float) start.num("H"), (float) start.num("V"), (float) end.num("H"),
        (float) end.num("V")});
    dict(line).setItem(COSName.L, l);
    return line;
  }

  public static Rec new_LineAnnotation__SWIG_1(Rec page, Rec box, Rec start, Rec end, int level) {
    Rec line = new_LineAnnotation__SWIG_0(page, box, start, end);
    levels.put(dict(line), (double) level);
    return line;
  }

  static Rec point(Rec line, int at) {
    float[] l = dict(line).getCOSArray(COSName.L).toFloatArray();
    return GeometryHandlers.new_Point__SWIG_1(l[at], l[at + 1]);
  }

  /** A changed point or ending takes the appearance away. */
  static void setPoint(Rec line, int at, Rec p) {
    COSArray l = dict(line).getCOSArray(COSName.L);
    l.set(at, new COSFloat((float) p.num("H")));
    l.set(at + 1, new COSFloat((float) p.num("V")));
    dict(line).removeItem(COSName.AP);
  }

  public static Rec LineAnnotation_getStartPoint(Rec line) {
    return point(line, 0);
  }

  public static void LineAnnotation_setStartPoint(Rec line, Rec p) {
    setPoint(line, 0, p);
  }

  public static Rec LineAnnotation_getEndPoint(Rec line) {
    return point(line, 2);
  }

  public static void LineAnnotation_setEndPoint(Rec line, Rec p) {
    setPoint(line, 2, p);
  }

  /** The /LE ending of one end; None where there is none. */
  static int ending(Rec line, int end) {
    COSArray le = dict(line).getCOSArray(COSName.LE);
    return ENDINGS.indexOf(le == null ? "None" : ((COSName) le.getObject(end)).getName());
  }

  static void setEnding(Rec line, int end, int style) {
    COSArray le = dict(line).getCOSArray(COSName.LE);
    if (le == null) {
      le = new COSArray();
      le.add(COSName.getPDFName("None"));
      le.add(COSName.getPDFName("None"));
      dict(line).setItem(COSName.LE, le);
    }
    le.set(end, COSName.getPDFName(ENDINGS.get(style)));
    dict(line).removeItem(COSName.AP);
  }

  public static int LineAnnotation_getStartPointEndingStyle(Rec line) {
    return ending(line, 0);
  }

  public static void LineAnnotation_setStartPointEndingStyle(Rec line, int style) {
    setEnding(line, 0, style);
  }

  public static int LineAnnotation_getEndPointEndingStyle(Rec line) {
    return ending(line, 1);
  }

  public static void LineAnnotation_setEndPointEndingStyle(Rec line, int style) {
    setEnding(line, 1, style);
  }

  /** The border style dictionary /BS, made when asked to. */
  static COSDictionary border(Rec annotation, boolean make) {
    COSDictionary bs = dict(annotation).getCOSDictionary(COSName.BS);
    if (bs == null && make)
      dict(annotation).setItem(COSName.BS, bs = new COSDictionary());
    return bs == null ? new COSDictionary() : bs;
  }

  /** PDF's defaults: a solid border 1 wide, dashed [3] when dashed. */
  static double width(Rec a) {
    return border(a, false).getFloat(COSName.W, 1);
  }

  static String style(Rec a) {
    return border(a, false).getNameAsString(COSName.S, "S");
  }

  static List<Double> dash(Rec a) {
    COSArray d = border(a, false).getCOSArray(COSName.D);
    List<Double> dash = new ArrayList<>();
    for (float x : d == null ? new float[] {3} : d.toFloatArray())
      dash.add((double) x);
    return dash;
  }

  static void setDash(Rec a, List<Object> dash) {
    float[] d = new float[dash.size()];
    for (int i = 0; i < d.length; i++)
      d[i] = ((Number) dash.get(i)).floatValue();
    COSArray array = new COSArray();
    array.setFloatArray(d);
    border(a, true).setItem(COSName.D, array);
  }

  public static double LineAnnotation_getWidth(Rec a) {
    return width(a);
  }

  public static void LineAnnotation_setWidth(Rec a, double w) {
    border(a, true).setFloat(COSName.W, (float) w);
  }

  public static String LineAnnotation_getStyle(Rec a) {
    return style(a);
  }

  public static void LineAnnotation_setStyle(Rec a, String s) {
    border(a, true).setName(COSName.S, s);
  }

  public static List<Double> LineAnnotation_getDashPattern(Rec a) {
    return dash(a);
  }

  public static void LineAnnotation_setDashPattern(Rec a, List<Object> dash) {
    setDash(a, dash);
  }

  public static double LinkAnnotation_getWidth(Rec a) {
    return width(a);
  }

  public static void LinkAnnotation_setWidth(Rec a, double w) {
    border(a, true).setFloat(COSName.W, (float) w);
  }

  public static String LinkAnnotation_getStyle(Rec a) {
    return style(a);
  }

  public static void LinkAnnotation_setStyle(Rec a, String s) {
    border(a, true).setName(COSName.S, s);
  }

  public static List<Double> LinkAnnotation_getDashPattern(Rec a) {
    return dash(a);
  }

  public static void LinkAnnotation_setDashPattern(Rec a, List<Object> dash) {
    setDash(a, dash);
  }

  /**
   * The normal appearance, as a form XObject over the annotation's /Rect: a line annotation's line,
   * any other's border, in their width and dash; it becomes the annotation's /AP /N.
   */
  static Rec appearance(Rec a) throws IOException {
    PDRectangle r = new PDRectangle(dict(a).getCOSArray(COSName.RECT));
    double w = width(a);
    StringBuilder s = new StringBuilder(GeometryHandlers.fmt(w)).append(" w ");
    if (style(a).equals("D"))
      s.append(FunctionHandlers.list(dash(a))).append(" 0 d ");
    if (dict(a).getCOSArray(COSName.L) != null) {
      Rec p = point(a, 0), q = point(a, 2);
      s.append(GeometryHandlers.fmt(p.num("H"))).append(' ').append(GeometryHandlers.fmt(p.num("V"))).append(" m ")
          .append(GeometryHandlers.fmt(q.num("H"))).append(' ').append(GeometryHandlers.fmt(q.num("V"))).append(" l S");
    } else if (w > 0) {
      s.append(GeometryHandlers.fmt(r.getLowerLeftX() + w / 2)).append(' ')
          .append(GeometryHandlers.fmt(r.getLowerLeftY() + w / 2)).append(' ')
          .append(GeometryHandlers.fmt(r.getWidth() - w)).append(' ').append(GeometryHandlers.fmt(r.getHeight() - w))
          .append(" re S");
    }
    Doc doc = Pdf.doc(a);
    Rec form = ContentHandlers.form(ContentHandlers.content(
        new PDFStreamParser(s.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII)).parse(), null, r, doc),
        doc);
    COSDictionary ap = new COSDictionary();
    ap.setItem(COSName.N, (COSBase) form.peer);
    dict(a).setItem(COSName.AP, ap);
    return form;
  }

  public static Rec Annotation_generateAppearance(Rec a) throws IOException {
    return appearance(a);
  }

  public static Rec LineAnnotation_generateAppearance(Rec a) throws IOException {
    return appearance(a);
  }

  public static Rec LinkAnnotation_generateAppearance(Rec a) throws IOException {
    return appearance(a);
  }

  /** A new link annotation, added after the page's others. */
  public static Rec new_LinkAnnotation__SWIG_0(Rec page, Rec box) {
    return Page_addNewAnnotation(page, annots(page).size(), "Link", box);
  }

  public static Rec new_LinkAnnotation__SWIG_1(Rec page, Rec box, int level) {
    Rec link = new_LinkAnnotation__SWIG_0(page, box);
    levels.put(dict(link), (double) level);
    return link;
  }

  /** The link's /A, a LaunchAction where its /S is Launch. */
  public static Rec LinkAnnotation_getAction(Rec link) {
    COSDictionary a = dict(link).getCOSDictionary(COSName.A);
    return a == null ? null
        : new Rec("Launch".equals(a.getNameAsString(COSName.S)) ? "LaunchAction" : "Action", a).set("doc", Pdf.doc(link));
  }

  public static void LinkAnnotation_setAction(Rec link, Rec action) {
    dict(link).setItem(COSName.A, action == null ? null : dict(action));
  }

  public static Rec LinkAnnotation_getDestination(Rec link) {
    COSArray dest = dict(link).getCOSArray(COSName.DEST);
    return dest == null ? null : new Rec("ViewDestination", dest).set("doc", Pdf.doc(link));
  }

  public static void LinkAnnotation_setDestination(Rec link, Rec dest) {
    dict(link).setItem(COSName.DEST, dest == null ? null : (COSArray) dest.peer);
  }

  /** The /H highlighting mode, N, I, O or P; I (invert) where there is none. */
  public static int LinkAnnotation_getHighlight(Rec link) {
    return HIGHLIGHTS.indexOf(dict(link).getNameAsString(COSName.H, "I"));
  }

  public static void LinkAnnotation_setHighlight(Rec link, int style) {
    dict(link).setName(COSName.H, HIGHLIGHTS.substring(style, style + 1));
  }

  /**
   * A copy of the link on another page, after its others, moved by the offset; with its own border
   * style and action, so that changing them leaves the original as it was.
   */
  static Rec copyTo(Rec link, Rec page, double dx, double dy) {
    COSDictionary copy = new COSDictionary();
    copy.addAll(dict(link));
    for (COSName key : new COSName[] {COSName.BS, COSName.A}) {
      COSDictionary part = dict(link).getCOSDictionary(key), own = new COSDictionary();
      if (part != null) {
        own.addAll(part);
        copy.setItem(key, own);
      }
    }
    PDRectangle r = new PDRectangle(dict(link).getCOSArray(COSName.RECT));
    copy.setItem(COSName.RECT, new PDRectangle((float) (r.getLowerLeftX() + dx), (float) (r.getLowerLeftY() + dy),
        r.getWidth(), r.getHeight()).getCOSArray());
    Rec c = annotation(copy, Pdf.doc(page));
    Page_addAnnotation(page, annots(page).size(), c);
    return c;
  }

  public static Rec LinkAnnotation_copyTo__SWIG_0(Rec link, Rec page) {
    return copyTo(link, page, 0, 0);
  }

  public static Rec LinkAnnotation_copyTo__SWIG_1(Rec link, Rec page, Rec offset) {
    return copyTo(link, page, offset.num("H"), offset.num("V"));
  }

  /** A file specification dictionary for a file name. */
  public static Rec new_FileSpecification(String fileName) {
    COSDictionary d = new COSDictionary();
    d.setItem(COSName.TYPE, COSName.FILESPEC);
    d.setString(COSName.F, fileName);
    d.setString(COSName.UF, fileName);
    return new Rec("FileSpecification", d);
  }

  public static Rec new_LaunchAction(Rec fileSpec) {
    COSDictionary d = new COSDictionary();
    d.setName(COSName.TYPE, "Action");
    d.setName(COSName.S, "Launch");
    d.setItem(COSName.F, fileSpec == null ? null : dict(fileSpec));
    return new Rec("LaunchAction", d);
  }

  /** The action's /F: a dictionary, or a file spec made of a plain file name. */
  public static Rec LaunchAction_getFileSpecification(Rec action) {
    COSBase f = dict(action).getDictionaryObject(COSName.F);
    return f instanceof COSString ? new_FileSpecification(((COSString) f).getString())
        : f == null ? null : new Rec("FileSpecification", f);
  }

  public static void LaunchAction_setFileSpecification(Rec action, Rec fileSpec) {
    dict(action).setItem(COSName.F, fileSpec == null ? null : dict(fileSpec));
  }

  public static boolean LaunchAction_getNewWindow(Rec action) {
    return dict(action).getBoolean(COSName.NEW_WINDOW, false);
  }

  public static void LaunchAction_setNewWindow(Rec action, boolean newWindow) {
    dict(action).setBoolean(COSName.NEW_WINDOW, newWindow);
  }

  /**
   * A destination: a page of the document and a view of it, as PDF's fit types take it (XYZ left top
   * zoom; FitH and FitBH top; FitV and FitBV left; FitR the rectangle; Fit and FitB nothing).
   */
  public static Rec new_ViewDestination(Doc doc, int pageNum, String fitType, Rec rect, double zoom) {
    COSArray d = new COSArray();
    d.add(doc.pd.getPage(DocumentHandlers.pageIndex(doc, pageNum)).getCOSObject());
    d.add(COSName.getPDFName(fitType));
    List<Double> params;
    switch (fitType) {
      case "XYZ":
        params = Arrays.asList(rect.num("Left"), rect.num("Top"), zoom);
        break;
      case "FitH":
      case "FitBH":
        params = Arrays.asList(rect.num("Top"));
        break;
      case "FitV":
      case "FitBV":
        params = Arrays.asList(rect.num("Left"));
        break;
      case "FitR":
        params = Arrays.asList(rect.num("Left"), rect.num("Bottom"), rect.num("Right"), rect.num("Top"));
        break;
      case "Fit":
      case "FitB":
        params = new ArrayList<>();
        break;
      default:
        throw new IllegalArgumentException("No fit type " + fitType);
    }
    for (double p : params)
      d.add(new COSFloat((float) p));
    return new Rec("ViewDestination", d).set("doc", doc);
  }
}
