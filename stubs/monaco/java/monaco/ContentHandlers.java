/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: the content of
 * pages and forms, and its elements. A Content holds the parts of a content stream (its peer): its
 * elements and, between them, its other tokens as they are; and its resources and its bounding box. A
 * Form is a form XObject (its peer, a COSStream); a Path holds its segments; each element has a matrix,
 * a graphic state and a clip.
 */
package monaco;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdfwriter.ContentStreamWriter;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public final class ContentHandlers {
  static final int NO_GRAPHIC_STATE = 1, COPY_CLIPPING = 2;
  static final String[] FAMILIES = {"DeviceRGB", "DeviceCMYK", "DeviceGray"};
  /** The paint operators, and the PathPaintOpFlags (STROKE 1, FILL 2, EO_FILL 4) of each. */
  static final List<String> PAINTS = Arrays.asList("n", "S", "s", "f", "F", "f*", "B", "B*", "b", "b*");
  static final int[] PAINT_OPS = {0, 1, 1, 2, 2, 4, 3, 5, 3, 5};
  /** The content objects of pages, by page dictionary. */
  private static final Map<COSDictionary, Rec> contents = new WeakHashMap<>();

  private ContentHandlers() {}

  static Rec content(List<Object> tokens, COSDictionary resources, PDRectangle bbox, Doc doc)
      throws IOException {
    return content(tokens, resources, bbox, doc, ColorSpaceHandlers.graphicState());
  }

  /**
   * The content of a stream's tokens, read from the graphic state given: each path (m, l, c, v, y, h
   * and re, with the operator that paints it) and each form that it draws (Do) is an element, in the
   * graphic state of that point, its matrix the transformation matrix then in force (the cm operators
   * between q and Q); a path that clips, and every other token, stays as it is.
   */
  static Rec content(List<Object> tokens, COSDictionary resources, PDRectangle bbox, Doc doc, Rec gs)
      throws IOException {
    List<Object> parts = new ArrayList<>(), operands = new ArrayList<>(), pending = new ArrayList<>();
    Deque<Rec> saved = new ArrayDeque<>(), ctms = new ArrayDeque<>();
    Rec path = null, ctm = GeometryHandlers.copy(null);
    boolean raw = false;
    for (Object t : tokens) {
      if (!(t instanceof Operator)) {
        operands.add(t);
        continue;
      }
      String op = ((Operator) t).getName();
      List<Object> args = new ArrayList<>(operands);
      double[] n = numbers(args);
      pending.addAll(args);
      pending.add(t);
      operands.clear();
      if (op.matches("[mlcvyh]|re|W\\*?")) {
        path = path != null ? path : path(null);
        int need = op.equals("c") ? 6 : op.matches("[vy]|re") ? 4 : op.matches("[ml]") ? 2 : 0;
        raw |= op.startsWith("W") || n.length < need;
        if (raw)
          continue;
        switch (op) {
          case "m":
            Path_moveTo(path, point(n, 0));
            break;
          case "l":
            Path_addLine(path, point(n, 0));
            break;
          case "c":
            Path_addCurve(path, point(n, 0), point(n, 2), point(n, 4));
            break;
          case "v":
            Path_addCurveV(path, point(n, 0), point(n, 2));
            break;
          case "y":
            Path_addCurveY(path, point(n, 0), point(n, 2));
            break;
          case "h":
            Path_closePath(path);
            break;
          default:
            Path_addRect(path, point(n, 0), n[2], n[3]);
        }
        continue;
      }
      int paint = PAINTS.indexOf(op);
      if (paint >= 0 && path != null && !raw) {
        if (op.matches("s|b\\*?"))
          Path_closePath(path);
        parts.add(path.set("PaintOp", PAINT_OPS[paint]).set("GraphicState", state(gs)).set("doc", doc)
            .set("Matrix", GeometryHandlers.copy(ctm)));
        pending.clear();
        path = null;
        continue;
      }
      String use = op.matches("[a-z]+") ? "Fill" : "Stroke";
      ctm = ctm(op, n, ctm, ctms);
      switch (op) {
        case "q":
          saved.push(gs);
          gs = state(gs);
          break;
        case "Q":
          gs = saved.isEmpty() ? gs : saved.pop();
          break;
        case "w":
          gs.set("LineWidth", n.length > 0 ? n[0] : gs.get("LineWidth"));
          break;
        case "J":
          gs.set("LineCap", n.length > 0 ? (int) n[0] : gs.get("LineCap"));
          break;
        case "j":
          gs.set("LineJoin", n.length > 0 ? (int) n[0] : gs.get("LineJoin"));
          break;
        case "gs":
          COSDictionary states = resources == null ? null : resources.getCOSDictionary(COSName.EXT_G_STATE);
          COSBase ext = states == null || args.isEmpty() ? null : states.getDictionaryObject((COSName) args.get(0));
          if (ext instanceof COSDictionary) {
            COSDictionary d = (COSDictionary) ext;
            if (d.containsKey(COSName.LW))
              gs.set("LineWidth", (double) d.getFloat(COSName.LW));
            if (d.containsKey(COSName.LC))
              gs.set("LineCap", d.getInt(COSName.LC));
            if (d.containsKey(COSName.LJ))
              gs.set("LineJoin", d.getInt(COSName.LJ));
          }
          break;
        case "g":
        case "G":
        case "rg":
        case "RG":
        case "k":
        case "K":
          int components = op.equalsIgnoreCase("g") ? 1 : op.equalsIgnoreCase("rg") ? 3 : 4;
          String family = FAMILIES[components == 1 ? 2 : components == 3 ? 0 : 1];
          gs.set(use + "ColorSpace", ColorSpaceHandlers.named(family)).set(use + "Color", Arrays.copyOf(n, components));
          break;
        case "cs":
        case "CS":
        case "sc":
        case "SC":
        case "scn":
        case "SCN":
          gs.set(use + "ColorSpace", null).set(use + "Color", null);
          break;
        case "Do":
          COSDictionary xobjects = resources == null ? null : resources.getCOSDictionary(COSName.XOBJECT);
          COSBase x = xobjects == null || args.isEmpty() ? null
              : xobjects.getDictionaryObject((COSName) args.get(0));
          if (x instanceof COSStream && COSName.FORM.equals(((COSStream) x).getCOSName(COSName.SUBTYPE))) {
            parts.add(drawn((COSStream) x, resources, gs, ctm, doc));
            pending.clear();
            continue;
          }
          break;
        default:
      }
      parts.addAll(pending);
      pending.clear();
      path = null;
      raw = false;
    }
    parts.addAll(pending);
    parts.addAll(operands);
    return new Rec("Content", parts).set("Resources", resources).set("BBox", bbox).set("doc", doc);
  }

  static double[] numbers(List<Object> operands) {
    double[] n = new double[operands.size()];
    for (int i = 0; i < n.length; i++)
      n[i] = operands.get(i) instanceof COSNumber ? ((COSNumber) operands.get(i)).floatValue() : 0;
    return n;
  }

  /** The transformation matrix after an operator: q saves it, Q restores it, cm concatenates onto it. */
  static Rec ctm(String op, double[] n, Rec ctm, Deque<Rec> saved) {
    if (op.equals("q"))
      saved.push(ctm);
    if (op.equals("Q") && !saved.isEmpty())
      return saved.pop();
    return op.equals("cm") && n.length == 6
        ? GeometryHandlers.multiply(GeometryHandlers.matrix(n[0], n[1], n[2], n[3], n[4], n[5]), ctm) : ctm;
  }

  static Rec point(double[] n, int at) {
    return GeometryHandlers.new_Point__SWIG_1(n[at], n[at + 1]);
  }

  static Rec state(Rec graphicState) {
    Rec copy = new Rec("GraphicState");
    copy.fields.putAll(graphicState.fields);
    return copy;
  }

  /** A form's own matrix, its /Matrix. */
  static Rec ownMatrix(COSStream stream) {
    org.apache.pdfbox.util.Matrix m = new PDFormXObject(stream).getMatrix();
    return GeometryHandlers.matrix(m.getScaleX(), m.getShearY(), m.getShearX(), m.getScaleY(), m.getTranslateX(),
        m.getTranslateY());
  }

  /**
   * A form that a content draws, in the graphic state and transformation matrix given: its matrix is
   * its /Matrix, then that matrix; its stream its content.
   */
  static Rec drawn(COSStream stream, COSDictionary resources, Rec gs, Rec ctm, Doc doc) throws IOException {
    PDFormXObject x = new PDFormXObject(stream);
    COSDictionary own = stream.getCOSDictionary(COSName.RESOURCES);
    return element("Form", stream, doc).set("GraphicState", state(gs))
        .set("Matrix", GeometryHandlers.multiply(ownMatrix(stream), ctm))
        .set("Content", content(new PDFStreamParser(x).parse(), own != null ? own : resources, x.getBBox(), doc,
            state(gs)));
  }

  @SuppressWarnings("unchecked")
  static List<Object> parts(Rec content) {
    return (List<Object>) content.peer;
  }

  /**
   * The content's tokens: its elements written out where the transformation matrix of the other
   * tokens (their q, Q and cm) is at that point, its other tokens as they are.
   */
  static List<Object> tokens(Rec content) throws IOException {
    List<Object> tokens = new ArrayList<>(), operands = new ArrayList<>();
    Deque<Rec> saved = new ArrayDeque<>();
    Rec ctm = GeometryHandlers.copy(null);
    for (Object part : parts(content))
      if (part instanceof Rec)
        tokens.addAll(write((Rec) part, content, ctm));
      else {
        tokens.add(part);
        if (!(part instanceof Operator))
          operands.add(part);
        else {
          ctm = ctm(((Operator) part).getName(), numbers(operands), ctm, saved);
          operands.clear();
        }
      }
    return tokens;
  }

  /**
   * An element as content, in q and Q, where the transformation matrix given is in force: its clip and
   * its matrix (a form's own, its /Matrix, left to Do) through the inverse of that matrix, the colours
   * of its graphic state that are in a device family, its line width, cap and join; then its segments
   * and paint operator, or the form drawn by Do under its name in the content's resources.
   */
  static List<Object> write(Rec element, Rec content, Rec ctm) throws IOException {
    StringBuilder s = new StringBuilder("q\n");
    Rec undo = GeometryHandlers.Matrix_invert(ctm), clip = (Rec) element.get("Clip");
    if (clip != null)
      s.append(segments((Rec) clip.get("Path"), GeometryHandlers.multiply(Matrix((Rec) clip.get("Path")), undo)))
          .append("W n\n");
    Rec m = GeometryHandlers.multiply(Matrix(element), undo), gs = (Rec) element.get("GraphicState");
    if (element.type.equals("Form"))
      m = GeometryHandlers.multiply(GeometryHandlers.Matrix_invert(ownMatrix((COSStream) element.peer)), m);
    Rec identity = GeometryHandlers.new_Matrix__SWIG_0();
    if (!GeometryHandlers.Matrix_sameTypeEquals(m, identity))
      s.append(GeometryHandlers.Matrix_toString(m).replaceAll("[\\[\\]]", "")).append(" cm\n");
    for (String use : gs == null ? new String[0] : new String[] {"Fill", "Stroke"}) {
      Rec space = (Rec) gs.get(use + "ColorSpace");
      int family = space == null || gs.get(use + "Color") == null ? -1
          : Arrays.asList(FAMILIES).indexOf(space.get("Name"));
      if (family >= 0) {
        for (double c : (double[]) gs.get(use + "Color"))
          s.append(GeometryHandlers.fmt(c)).append(' ');
        String op = new String[] {"rg", "k", "g"}[family];
        s.append(use.equals("Fill") ? op : op.toUpperCase()).append('\n');
      }
    }
    String[][] lines = {{"LineWidth", "w"}, {"LineCap", "J"}, {"LineJoin", "j"}};
    for (String[] k : gs == null ? new String[0][] : lines)
      if (gs.get(k[0]) != null)
        s.append(GeometryHandlers.fmt(gs.num(k[0]))).append(' ').append(k[1]).append('\n');
    if (element.type.equals("Path")) {
      int op = (int) element.num("PaintOp");
      s.append(segments(element, identity)).append((op & 4) != 0 ? (op & 1) != 0 ? "B*" : "f*"
          : (op & 2) != 0 ? (op & 1) != 0 ? "B" : "f" : (op & 1) != 0 ? "S" : "n");
    } else
      s.append('/').append(name(content, (COSStream) element.peer).getName()).append(" Do");
    return new PDFStreamParser(s.append("\nQ").toString().getBytes(StandardCharsets.US_ASCII)).parse();
  }

  /** A path's segments as content, their points through a matrix. */
  static String segments(Rec path, Rec m) {
    StringBuilder s = new StringBuilder();
    for (Rec g : segments(path)) {
      Rec moved = segment(g.type, g.get("Point1"), g.get("Point2"), g.get("Point3"), g.get("Point"));
      for (String k : new String[] {"Point1", "Point2", "Point3", "Point"})
        if (moved.get(k) != null)
          moved.set(k, GeometryHandlers.Point_transform((Rec) moved.get(k), m));
      s.append(Segment_toString(moved)).append('\n');
    }
    return s.toString();
  }

  /** The name of a form XObject in the content's resources; one is given to it there where it has none. */
  static COSName name(Rec content, COSStream stream) {
    COSDictionary resources = (COSDictionary) content.get("Resources");
    if (resources == null)
      content.set("Resources", resources = new COSDictionary());
    COSDictionary xobjects = resources.getCOSDictionary(COSName.XOBJECT);
    if (xobjects == null)
      resources.setItem(COSName.XOBJECT, xobjects = new COSDictionary());
    for (COSName key : xobjects.keySet())
      if (xobjects.getDictionaryObject(key) == stream)
        return key;
    COSName key = COSName.getPDFName("Fm0");
    for (int i = 1; xobjects.containsKey(key); i++)
      key = COSName.getPDFName("Fm" + i);
    xobjects.setItem(key, stream);
    return key;
  }

  /** Where the element at an index is among the content's parts; an index that it lacks is an error. */
  static int at(Rec content, int index) {
    List<Object> parts = parts(content);
    for (int i = 0, k = 0; i < parts.size(); i++)
      if (parts.get(i) instanceof Rec && k++ == index)
        return i;
    throw new IndexOutOfBoundsException("No element " + index + " in a content of "
        + Content_getNumElements(content));
  }

  public static int Content_getNumElements(Rec content) {
    int n = 0;
    for (Object part : parts(content))
      n += part instanceof Rec ? 1 : 0;
    return n;
  }

  public static Rec Content_getElement(Rec content, int index) {
    return (Rec) parts(content).get(at(content, index));
  }

  /** Adds a path or a form after the element at the index given, before the first (-1) or at the end (-2). */
  public static void Content_addElement(Rec content, int after, Rec element) {
    if (!element.type.equals("Path") && !element.type.equals("Form"))
      throw new IllegalArgumentException("The stand-in's content holds paths and forms, not " + element.type);
    parts(content).add(after == -1 ? 0 : after == -2 ? parts(content).size() : at(content, after) + 1, element);
  }

  public static void Content_removeElement(Rec content, int index) {
    parts(content).remove(at(content, index));
  }

  static byte[] bytes(List<Object> tokens) throws IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    new ContentStreamWriter(out).writeTokens(tokens);
    return out.toByteArray();
  }

  /**
   * The page's content object, the same for every wrapper of the page: its content streams parsed
   * as one, read again once something else has given the page other content streams.
   */
  public static Rec Page_getContent(Rec page) throws IOException {
    PDPage pd = Pdf.pdPage(page);
    COSDictionary dict = pd.getCOSObject();
    Rec content = contents.get(dict);
    if (content == null || content.get("ReadFrom") != dict.getItem(COSName.CONTENTS)) {
      content = content(new PDFStreamParser(pd).parse(), dict.getCOSDictionary(COSName.RESOURCES), pd.getCropBox(),
          Pdf.doc(page)).set("ReadFrom", dict.getItem(COSName.CONTENTS));
      contents.put(dict, content);
    }
    return content;
  }

  /** Makes the tokens the page's one content stream. */
  static void setContents(Doc doc, PDPage page, List<Object> tokens) throws IOException {
    PDStream stream = new PDStream(doc.pd);
    try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
      new ContentStreamWriter(out).writeTokens(tokens);
    }
    page.setContents(stream);
  }

  /** Writes the page's content back as one content stream. */
  public static void Page_updateContent(Rec page) throws IOException {
    Rec content = Page_getContent(page);
    PDPage pd = Pdf.pdPage(page);
    setContents(Pdf.doc(page), pd, tokens(content));
    content.set("ReadFrom", pd.getCOSObject().getItem(COSName.CONTENTS));
    if (content.get("Resources") != null)
      pd.getCOSObject().setItem(COSName.RESOURCES, (COSDictionary) content.get("Resources"));
  }

  static Rec element(String type, Object peer, Doc doc) {
    return new Rec(type, peer).set("doc", doc).set("Matrix", GeometryHandlers.copy(null)).set("Clip", null)
        .set("GraphicState", ColorSpaceHandlers.graphicState());
  }

  /** A form XObject of the content, in the document given (or in none). */
  static Rec form(Rec content, Doc doc) throws IOException {
    COSStream stream = doc != null ? doc.pd.getDocument().createCOSStream() : new COSStream();
    stream.setItem(COSName.TYPE, COSName.XOBJECT);
    stream.setItem(COSName.SUBTYPE, COSName.FORM);
    Rec form = element("Form", stream, doc);
    Form_setContent(form, content != null ? content : content(new ArrayList<>(), null, null, doc));
    return form;
  }

  public static Rec new_Form__SWIG_0(Rec content) throws IOException {
    return form(content, null);
  }

  public static Rec new_Form__SWIG_1(Rec content, Doc doc) throws IOException {
    return form(content, doc);
  }

  public static void Form_setContent(Rec form, Rec content) throws IOException {
    COSStream stream = (COSStream) form.peer;
    try (OutputStream out = stream.createOutputStream()) {
      out.write(bytes(tokens(content)));
    }
    stream.setItem(COSName.RESOURCES, (COSDictionary) content.get("Resources"));
    PDRectangle bbox = (PDRectangle) content.get("BBox");
    stream.setItem(COSName.BBOX, bbox != null ? bbox.getCOSArray() : null);
    form.set("Content", content);
  }

  public static Rec Form_getStream(Rec form) {
    return Pdf.object((COSStream) form.peer, Pdf.doc(form));
  }

  static Rec Matrix(Rec element) {
    return element.get("Matrix") != null ? (Rec) element.get("Matrix") : GeometryHandlers.copy(null);
  }

  /** The element's matrix, in page space; a form's /Matrix stays, and the writer's cm makes up the rest. */
  static void setMatrix(Rec element, Rec m) {
    element.set("Matrix", m);
  }

  public static Rec Element_getMatrix(Rec element) {
    return GeometryHandlers.copy(Matrix(element));
  }

  public static void Element_setMatrix(Rec element, Rec m) {
    setMatrix(element, GeometryHandlers.copy(m));
  }

  public static void Element_translate(Rec element, double x, double y) {
    setMatrix(element, GeometryHandlers.Matrix_translate(Matrix(element), x, y));
  }

  public static void Element_rotate(Rec element, double degrees) {
    setMatrix(element, GeometryHandlers.Matrix_rotate(Matrix(element), degrees));
  }

  public static void Element_scale(Rec element, double x, double y) {
    setMatrix(element, GeometryHandlers.Matrix_scale(Matrix(element), x, y));
  }

  /**
   * The element's points in its own space: a path's segment points, the corners of a form's box or
   * of an image's unit square.
   */
  static List<Rec> points(Rec element) {
    List<Rec> points = new ArrayList<>();
    if (element.type.equals("Image") || element.peer instanceof COSStream) {
      PDRectangle box = element.type.equals("Image") ? new PDRectangle(1, 1)
          : new PDFormXObject((COSStream) element.peer).getBBox();
      if (box != null)
        for (double[] p : new double[][] {{box.getLowerLeftX(), box.getLowerLeftY()},
            {box.getUpperRightX(), box.getUpperRightY()}, {box.getLowerLeftX(), box.getUpperRightY()},
            {box.getUpperRightX(), box.getLowerLeftY()}})
          points.add(GeometryHandlers.new_Point__SWIG_1(p[0], p[1]));
    } else if (element.get("Segments") != null) {
      for (Rec segment : segments(element))
        for (String k : new String[] {"Point", "Point1", "Point2", "Point3"})
          if (segment.get(k) != null)
            points.add((Rec) segment.get(k));
    }
    return points;
  }

  /** The box of the element's points through its matrix, cut to the box of its clip's path. */
  public static Rec Element_getBoundingBox(Rec element) {
    List<Rec> points = points(element);
    if (points.isEmpty())
      return Pdf.rect(0, 0, 0, 0);
    double l = Double.MAX_VALUE, b = Double.MAX_VALUE, r = -Double.MAX_VALUE, t = -Double.MAX_VALUE;
    for (Rec p : points) {
      Rec q = GeometryHandlers.Point_transform(p, Matrix(element));
      l = Math.min(l, q.num("H"));
      b = Math.min(b, q.num("V"));
      r = Math.max(r, q.num("H"));
      t = Math.max(t, q.num("V"));
    }
    Rec clip = (Rec) element.get("Clip");
    if (clip != null) {
      Rec c = Element_getBoundingBox((Rec) clip.get("Path"));
      l = Math.max(l, c.num("Left"));
      b = Math.max(b, c.num("Bottom"));
      r = Math.max(l, Math.min(r, c.num("Right")));
      t = Math.max(b, Math.min(t, c.num("Top")));
    }
    return Pdf.rect(l, b, r, t);
  }

  /** A clip to the area of a path. */
  public static Rec new_Clip(Rec path) {
    return new Rec("Clip").set("Path", path);
  }

  /** Any element's clip, an image's too: none until one is set. */
  public static Rec Element_getClip(Rec element) {
    return (Rec) element.get("Clip");
  }

  public static void Element_setClip(Rec element, Rec clip) {
    element.set("Clip", clip);
  }

  /**
   * A copy of the element, a form's or a placed image's XObject copied too: without its graphic state
   * when asked, with its clip only when asked.
   */
  static Rec copy(Rec element, int flags) {
    Object peer = element.peer;
    COSStream from = peer instanceof PDImageXObject ? ((PDImageXObject) peer).getCOSObject()
        : peer instanceof COSStream ? (COSStream) peer : null;
    if (from != null) {
      COSStream to = new COSStream();
      to.addAll(from);
      try {
        try (OutputStream out = to.createRawOutputStream(); java.io.InputStream in = from.createRawInputStream()) {
          in.transferTo(out);
        }
        peer = peer instanceof COSStream ? to : new PDImageXObject(new PDStream(to), null);
      } catch (IOException e) {
        throw new java.io.UncheckedIOException(e);
      }
    }
    Rec copy = new Rec(element.type, peer);
    copy.fields.putAll(element.fields);
    copy.set("Matrix", GeometryHandlers.copy(Matrix(element)));
    if (element.get("Segments") != null) {
      List<Rec> segments = new ArrayList<>();
      for (Rec s : segments(element))
        segments.add(segment(s.type, s.get("Point1"), s.get("Point2"), s.get("Point3"), s.get("Point")));
      copy.set("Segments", segments);
    }
    if ((flags & NO_GRAPHIC_STATE) != 0)
      copy.set("GraphicState", ColorSpaceHandlers.graphicState());
    if ((flags & COPY_CLIPPING) == 0)
      copy.set("Clip", null);
    return copy;
  }

  public static Rec Element_clone__SWIG_0(Rec element) {
    return copy(element, 0);
  }

  public static Rec Element_clone__SWIG_1(Rec element, int flags) {
    return copy(element, flags);
  }

  public static Rec Path_clone__SWIG_0(Rec path) {
    return copy(path, 0);
  }

  public static Rec Path_clone__SWIG_1(Rec path, int flags) {
    return copy(path, flags);
  }

  public static Rec Form_clone(Rec form) {
    return copy(form, 0);
  }

  /** A copy of the form whose colour operators are in the family of the profile. */
  public static Rec Form_colorConvert(Rec form, Doc doc, int profile, int intent, boolean preserveBlack)
      throws IOException {
    Rec content = (Rec) form.get("Content");
    List<Object> converted = new ArrayList<>();
    for (Object token : tokens(content)) {
      String op = token instanceof Operator ? ((Operator) token).getName() : "";
      int n = op.equalsIgnoreCase("g") ? 1 : op.equalsIgnoreCase("rg") ? 3 : op.equalsIgnoreCase("k") ? 4 : 0;
      if (n > 0 && converted.size() >= n) {
        List<Object> operands = converted.subList(converted.size() - n, converted.size());
        double[] c = new double[n];
        for (int i = 0; i < n; i++)
          c[i] = ((COSNumber) operands.get(i)).floatValue();
        operands.clear();
        String to = FAMILIES[profile];
        for (double x : ColorSpaceHandlers.convert(c, to))
          converted.add(new COSFloat((float) x));
        String name = to.equals("DeviceGray") ? "g" : to.equals("DeviceRGB") ? "rg" : "k";
        token = Operator.getOperator(op.equals(op.toLowerCase()) ? name : name.toUpperCase());
      }
      converted.add(token);
    }
    Rec copy = copy(form, COPY_CLIPPING);
    Form_setContent(copy, content(converted, (COSDictionary) content.get("Resources"), (PDRectangle) content.get("BBox"),
        doc));
    copy.set("GraphicState", ColorSpaceHandlers.convert((Rec) form.get("GraphicState"), FAMILIES[profile]));
    return copy;
  }

  /** A copy of the path whose graphic state's colours are in the family of the profile. */
  public static Rec Path_colorConvert(Rec path, Doc doc, int profile, int intent, boolean flatten) {
    return copy(path, COPY_CLIPPING).set("GraphicState",
        ColorSpaceHandlers.convert((Rec) path.get("GraphicState"), FAMILIES[profile]));
  }

  static Rec path(Rec graphicState) {
    return element("Path", null, null).set("Segments", new ArrayList<Rec>()).set("PaintOp", 0).set("GraphicState",
        graphicState != null ? graphicState : ColorSpaceHandlers.graphicState());
  }

  public static Rec new_Path__SWIG_0() {
    return path(null);
  }

  public static Rec new_Path__SWIG_1(Rec graphicState) {
    return path(graphicState);
  }

  @SuppressWarnings("unchecked")
  static List<Rec> segments(Rec path) {
    return (List<Rec>) path.get("Segments");
  }

  static Rec point(Object p) {
    return p == null ? null : GeometryHandlers.new_Point__SWIG_1(((Rec) p).num("H"), ((Rec) p).num("V"));
  }

  /** A segment with copies of its points: Point for MoveTo and LineTo, Point1 to Point3 for curves. */
  static Rec segment(String type, Object point1, Object point2, Object point3, Object point) {
    return Rec.of(type, "Point1", point(point1), "Point2", point(point2), "Point3", point(point3), "Point",
        point(point));
  }

  public static Rec new_MoveTo__SWIG_0(Rec point) {
    return segment("MoveTo", null, null, null, point);
  }

  public static Rec new_MoveTo__SWIG_1(double x, double y) {
    return new_MoveTo__SWIG_0(GeometryHandlers.new_Point__SWIG_1(x, y));
  }

  public static Rec new_LineTo__SWIG_0(Rec point) {
    return segment("LineTo", null, null, null, point);
  }

  public static Rec new_LineTo__SWIG_1(double x, double y) {
    return new_LineTo__SWIG_0(GeometryHandlers.new_Point__SWIG_1(x, y));
  }

  public static Rec new_CurveToY__SWIG_0(Rec point1, Rec point3) {
    return segment("CurveToY", point1, null, point3, null);
  }

  public static Rec new_CurveToY__SWIG_1(double x1, double y1, double x3, double y3) {
    return new_CurveToY__SWIG_0(GeometryHandlers.new_Point__SWIG_1(x1, y1), GeometryHandlers.new_Point__SWIG_1(x3, y3));
  }

  public static void Path_moveTo(Rec path, Rec point) {
    segments(path).add(new_MoveTo__SWIG_0(point));
  }

  public static void Path_addLine(Rec path, Rec point) {
    segments(path).add(new_LineTo__SWIG_0(point));
  }

  /** A rectangle as PDF's re operator makes it: a move, three lines and a close. */
  public static void Path_addRect(Rec path, Rec point, double width, double height) {
    double x = point.num("H"), y = point.num("V");
    Path_moveTo(path, point);
    Path_addLine(path, GeometryHandlers.new_Point__SWIG_1(x + width, y));
    Path_addLine(path, GeometryHandlers.new_Point__SWIG_1(x + width, y + height));
    Path_addLine(path, GeometryHandlers.new_Point__SWIG_1(x, y + height));
    Path_closePath(path);
  }

  public static void Path_addCurve(Rec path, Rec point1, Rec point2, Rec point3) {
    segments(path).add(segment("CurveTo", point1, point2, point3, null));
  }

  public static void Path_addCurveV(Rec path, Rec point2, Rec point3) {
    segments(path).add(segment("CurveToV", null, point2, point3, null));
  }

  public static void Path_addCurveY(Rec path, Rec point1, Rec point3) {
    segments(path).add(new_CurveToY__SWIG_0(point1, point3));
  }

  public static void Path_closePath(Rec path) {
    segments(path).add(segment("ClosePath", null, null, null, null));
  }

  public static List<Rec> Path_getSegments(Rec path) {
    return new ArrayList<>(segments(path));
  }

  public static void Path_setSegments(Rec path, List<Object> segments) {
    List<Rec> copy = new ArrayList<>();
    for (Object s : segments)
      copy.add((Rec) s);
    path.set("Segments", copy);
  }

  /** A segment as the PDF path operator that makes it. */
  public static String Segment_toString(Rec segment) {
    StringBuilder s = new StringBuilder();
    for (String k : new String[] {"Point1", "Point2", "Point3", "Point"}) {
      Rec p = (Rec) segment.get(k);
      if (p != null)
        s.append(GeometryHandlers.fmt(p.num("H"))).append(' ').append(GeometryHandlers.fmt(p.num("V"))).append(' ');
    }
    String[] types = {"MoveTo", "LineTo", "CurveTo", "CurveToV", "CurveToY", "ClosePath"};
    return s.append("mlcvyh".charAt(Arrays.asList(types).indexOf(segment.type))).toString();
  }

  public static String MoveTo_toString(Rec segment) {
    return Segment_toString(segment);
  }

  public static String LineTo_toString(Rec segment) {
    return Segment_toString(segment);
  }

  public static String CurveToY_toString(Rec segment) {
    return Segment_toString(segment);
  }
}
