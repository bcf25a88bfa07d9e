/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: page
 * processing. Watermarks are drawn as form XObjects, text in Helvetica; redactions paint over their
 * areas and remove the text of the page's content whose characters fall in them; flattening
 * replaces each page that has transparency with an image of its drawing; colour conversion rewrites
 * the device colour operators of the pages' content; inks are the four process inks and the
 * colourants of the page's colour spaces; separations are pages, one for each ink, with an image of
 * its plate, that name it; rolled back documents are the earlier revisions of the opened file.
 */
package monaco;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.contentstream.operator.OperatorProcessor;
import org.apache.pdfbox.contentstream.operator.state.Concatenate;
import org.apache.pdfbox.contentstream.operator.state.Restore;
import org.apache.pdfbox.contentstream.operator.state.Save;
import org.apache.pdfbox.contentstream.operator.state.SetGraphicsStateParameters;
import org.apache.pdfbox.contentstream.operator.state.SetMatrix;
import org.apache.pdfbox.contentstream.operator.text.BeginText;
import org.apache.pdfbox.contentstream.operator.text.EndText;
import org.apache.pdfbox.contentstream.operator.text.MoveText;
import org.apache.pdfbox.contentstream.operator.text.MoveTextSetLeading;
import org.apache.pdfbox.contentstream.operator.text.NextLine;
import org.apache.pdfbox.contentstream.operator.text.SetCharSpacing;
import org.apache.pdfbox.contentstream.operator.text.SetFontAndSize;
import org.apache.pdfbox.contentstream.operator.text.SetTextHorizontalScaling;
import org.apache.pdfbox.contentstream.operator.text.SetTextLeading;
import org.apache.pdfbox.contentstream.operator.text.SetTextRise;
import org.apache.pdfbox.contentstream.operator.text.SetWordSpacing;
import org.apache.pdfbox.contentstream.operator.text.ShowText;
import org.apache.pdfbox.contentstream.operator.text.ShowTextAdjusted;
import org.apache.pdfbox.contentstream.operator.text.ShowTextLine;
import org.apache.pdfbox.contentstream.operator.text.ShowTextLineAndSpace;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.multipdf.LayerUtility;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDFormContentStream;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceCMYK;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDTextState;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.util.Matrix;
import org.apache.pdfbox.util.Vector;

public final class ProcessingHandlers {
  private static final List<String> PROCESS_INKS = List.of("Cyan", "Magenta", "Yellow", "Black");
  private static final int SMOOTH = RenderHandlers.SMOOTH_TEXT | RenderHandlers.SMOOTH_LINE_ART
      | RenderHandlers.SMOOTH_IMAGE;

  private ProcessingHandlers() {}

  /** Draws the form onto every page of the document (the range of the watermark settings). */
  static void stamp(Doc doc, PDFormXObject form) throws IOException {
    for (PDPage page : doc.pd.getPages())
      try (PDPageContentStream content = new PDPageContentStream(doc.pd, page, AppendMode.APPEND, true, true)) {
        content.drawForm(form);
      }
  }

  /** A watermark of the page's content. */
  public static void Document_watermark__SWIG_0(Doc doc, Rec page, Rec params) throws IOException {
    stamp(doc, new LayerUtility(doc.pd).importPageAsForm(Pdf.doc(page).pd, Pdf.pdPage(page)));
  }

  /**
   * A watermark of the text settings: a form of the first page's size with the text in 36 point
   * Helvetica at its centre; none where there is no text.
   */
  public static void Document_watermark__SWIG_1(Doc doc, Rec textParams, Rec params) throws IOException {
    String text = (String) textParams.get("Text");
    if (doc.pd.getNumberOfPages() == 0 || text == null || text.isEmpty())
      return;
    PDRectangle box = doc.pd.getPage(0).getMediaBox();
    PDFormXObject form = new PDFormXObject(doc.pd);
    form.setBBox(box);
    form.setResources(new PDResources());
    try (PDFormContentStream content = new PDFormContentStream(form)) {
      PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
      content.beginText();
      content.setFont(font, 36);
      content.newLineAtOffset(box.getLowerLeftX() + (box.getWidth() - font.getStringWidth(text) * 36 / 1000) / 2,
          box.getLowerLeftY() + (box.getHeight() - 36) / 2);
      content.showText(text);
      content.endText();
    }
    stamp(doc, form);
  }

  /** Applies the redaction alone; whether it was one of the document's. */
  public static boolean Document_applyRedactions__SWIG_0(Doc doc, Rec redaction) throws IOException {
    return redaction.peer != null && redact(doc, redaction.peer);
  }

  public static boolean Document_applyRedactions__SWIG_1(Doc doc) throws IOException {
    return redact(doc, null);
  }

  /**
   * Removes the text in the areas of each /Redact annotation (or of the one given), paints its
   * quadrilaterals (or else its rectangle) in its interior colour, black where it has none, and
   * removes the annotation. Whether there was one.
   */
  static boolean redact(Doc doc, Object only) throws IOException {
    boolean any = false;
    for (PDPage page : doc.pd.getPages()) {
      List<PDAnnotation> kept = new ArrayList<>(), applied = new ArrayList<>();
      for (PDAnnotation annotation : page.getAnnotations())
        ("Redact".equals(annotation.getSubtype()) && (only == null || only == annotation.getCOSObject()) ? applied
            : kept).add(annotation);
      List<Shape> areas = new ArrayList<>();
      for (PDAnnotation annotation : applied)
        areas.add(area(annotation));
      if (!applied.isEmpty())
        removeText(doc, page, areas);
      for (PDAnnotation annotation : applied) {
        any = true;
        COSArray ic = annotation.getCOSObject().getCOSArray(COSName.IC);
        float[] color = ic == null ? new float[] {0} : ic.toFloatArray();
        PDColorSpace space = color.length == 4 ? PDDeviceCMYK.INSTANCE : color.length == 3 ? PDDeviceRGB.INSTANCE
            : PDDeviceGray.INSTANCE;
        try (PDPageContentStream content = new PDPageContentStream(doc.pd, page, AppendMode.APPEND, true, true)) {
          content.setNonStrokingColor(new PDColor(color, space));
          float[] c = new float[6];
          for (PathIterator i = area(annotation).getPathIterator(null); !i.isDone(); i.next()) {
            int segment = i.currentSegment(c);
            if (segment == PathIterator.SEG_MOVETO)
              content.moveTo(c[0], c[1]);
            else if (segment == PathIterator.SEG_LINETO)
              content.lineTo(c[0], c[1]);
            else
              content.closePath();
          }
          content.fill();
        }
      }
      if (!applied.isEmpty())
        page.setAnnotations(kept);
    }
    return any;
  }

  /** A /Redact annotation's quadrilaterals, or else its rectangle. */
  static Path2D area(PDAnnotation annotation) {
    COSArray quads = annotation.getCOSObject().getCOSArray(COSName.QUADPOINTS);
    float[] q = quads == null ? null : quads.toFloatArray();
    Path2D area = new Path2D.Float();
    if (q == null) {
      PDRectangle r = annotation.getRectangle();
      area.append(new Rectangle2D.Float(r.getLowerLeftX(), r.getLowerLeftY(), r.getWidth(), r.getHeight()), false);
    }
    for (int i = 0; q != null && i + 8 <= q.length; i += 8) {
      area.moveTo(q[i], q[i + 1]);
      area.lineTo(q[i + 2], q[i + 3]);
      area.lineTo(q[i + 6], q[i + 7]);
      area.lineTo(q[i + 4], q[i + 5]);
      area.closePath();
    }
    return area;
  }

  /**
   * Rewrites the text operators of the page's content that show a glyph whose middle lies in the
   * areas: each such glyph becomes a TJ adjustment of its advance, so the glyphs around it stay where
   * they were.
   */
  static void removeText(Doc doc, PDPage page, List<Shape> areas) throws IOException {
    Glyphs glyphs = new Glyphs(areas);
    glyphs.processPage(page);
    if (glyphs.cut.isEmpty())
      return;
    List<Object> tokens = new ArrayList<>(), operands = new ArrayList<>();
    int index = 0;
    for (Object token : new PDFStreamParser(page).parse()) {
      if (!(token instanceof Operator)) {
        operands.add(token);
        continue;
      }
      List<Float> advances = glyphs.cut.contains(index) ? glyphs.advances.get(index) : null;
      PDFont font = glyphs.fonts.get(index++);
      String name = ((Operator) token).getName();
      if (advances == null) {
        tokens.addAll(operands);
        tokens.add(token);
      } else {
        if (name.equals("\""))
          tokens.addAll(List.of(operands.get(0), Operator.getOperator("Tw"), operands.get(1), Operator.getOperator("Tc")));
        if (name.equals("'") || name.equals("\""))
          tokens.add(Operator.getOperator("T*"));
        COSBase shown = (COSBase) operands.get(operands.size() - 1);
        COSArray kept = new COSArray();
        int glyph = 0;
        for (COSBase part : shown instanceof COSArray ? (COSArray) shown : List.of(shown)) {
          if (!(part instanceof COSString)) {
            kept.add(part);
            continue;
          }
          byte[] bytes = ((COSString) part).getBytes();
          ByteArrayInputStream in = new ByteArrayInputStream(bytes);
          ByteArrayOutputStream run = new ByteArrayOutputStream();
          while (in.available() > 0) {
            int from = bytes.length - in.available();
            font.readCode(in);
            Float advance = glyph < advances.size() ? advances.get(glyph++) : null;
            if (advance == null)
              run.write(bytes, from, bytes.length - in.available() - from);
            else {
              kept.add(new COSString(run.toByteArray()));
              run.reset();
              kept.add(new COSFloat(advance));
            }
          }
          kept.add(new COSString(run.toByteArray()));
        }
        tokens.add(kept);
        tokens.add(Operator.getOperator("TJ"));
      }
      operands.clear();
    }
    ContentHandlers.setContents(doc, page, tokens);
  }

  /**
   * The glyphs that the text operators of a page's content show (forms are not entered), by the
   * operator's index: null for a glyph kept, the TJ adjustment of its advance for one whose middle
   * lies in the areas.
   */
  private static final class Glyphs extends PDFStreamEngine {
    final List<Shape> areas;
    final Map<Integer, List<Float>> advances = new HashMap<>();
    final Map<Integer, PDFont> fonts = new HashMap<>();
    final Set<Integer> cut = new HashSet<>();
    private int index = -1, depth;

    Glyphs(List<Shape> areas) {
      this.areas = areas;
      for (OperatorProcessor p : new OperatorProcessor[] {new Save(this), new Restore(this), new Concatenate(this),
          new SetGraphicsStateParameters(this), new BeginText(this), new EndText(this), new SetFontAndSize(this),
          new SetCharSpacing(this), new SetWordSpacing(this), new SetTextHorizontalScaling(this),
          new SetTextLeading(this), new SetTextRise(this), new MoveText(this), new MoveTextSetLeading(this),
          new SetMatrix(this), new NextLine(this), new ShowText(this), new ShowTextAdjusted(this),
          new ShowTextLine(this), new ShowTextLineAndSpace(this)})
        addOperator(p);
    }

    @Override
    protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
      if (depth++ == 0)
        index++;
      try {
        super.processOperator(operator, operands);
      } finally {
        depth--;
      }
    }

    @Override
    protected void showGlyph(Matrix textRenderingMatrix, PDFont font, int code, Vector displacement) {
      PDTextState state = getGraphicsState().getTextState();
      float size = state.getFontSize(), advance = font.isVertical() ? displacement.getY() : displacement.getX();
      float space = code == 32 && !(font instanceof PDType0Font) ? state.getWordSpacing() : 0;
      Point2D middle = textRenderingMatrix.transformPoint(displacement.getX() / 2, 0.3f);
      boolean in = areas.stream().anyMatch(area -> area.contains(middle));
      fonts.put(index, font);
      advances.computeIfAbsent(index, i -> new ArrayList<>())
          .add(in && size != 0 ? -(advance * size + state.getCharacterSpacing() + space) * 1000 / size : null);
      if (in && size != 0)
        cut.add(index);
    }
  }

  /** Medium quality, as a parameter record. */
  public static Rec new_FlattenTransparencyParams() {
    return Rec.of("FlattenTransparencyParams", "Quality", 2).params();
  }

  public static int Document_flattenTransparency__SWIG_0(Doc doc) throws IOException {
    return Document_flattenTransparency__SWIG_1(doc, new_FlattenTransparencyParams());
  }

  public static int Document_flattenTransparency__SWIG_1(Doc doc, Rec params) throws IOException {
    return flatten(doc, params, 0, doc.pd.getNumberOfPages() - 1);
  }

  public static int Document_flattenTransparency__SWIG_2(Doc doc, Rec params, int startPageNum, int endPageNum)
      throws IOException {
    int end = DocumentHandlers.lastIndex(doc, endPageNum);
    if (startPageNum > end)
      throw new IllegalArgumentException("No pages from " + startPageNum + " to " + endPageNum);
    DocumentHandlers.pageIndex(doc, startPageNum);
    return flatten(doc, params, startPageNum, end);
  }

  /**
   * Replaces each page of the range that has transparency with an image of its drawing, at the
   * resolution of the quality (72 to 300 pixels an inch); the number of pages replaced.
   */
  static int flatten(Doc doc, Rec params, int start, int end) throws IOException {
    int flattened = 0, dpi = new int[] {72, 100, 150, 200, 300, 300}[(int) params.num("Quality")];
    for (int i = start; i <= end; i++) {
      Rec page = Pdf.page(doc, doc.pd.getPage(i));
      if (!Page_hasTransparency(page, true))
        continue;
      PDRectangle box = Pdf.pdPage(page).getCropBox();
      int w = (int) Math.round(box.getWidth() * dpi / 72), h = (int) Math.round(box.getHeight() * dpi / 72);
      BufferedImage drawn = RenderHandlers.render(page, null, w, h, RenderHandlers.new_PageImageParams__SWIG_1(
          ColorSpaceHandlers.named("DeviceRGB"), SMOOTH, w, h, dpi, dpi, 0));
      Pdf.pdPage(page).getCOSObject().removeItem(COSName.GROUP);
      show(doc, Pdf.pdPage(page), drawn);
      flattened++;
    }
    return flattened;
  }

  /** Makes the image, over the crop box, the page's only content. */
  static void show(Doc doc, PDPage page, BufferedImage image) throws IOException {
    PDRectangle box = page.getCropBox();
    page.setResources(new PDResources());
    // A gray plate's samples as they are: PDFBox would read them through sRGB.
    PDImageXObject x = image.getType() != BufferedImage.TYPE_BYTE_GRAY ? LosslessFactory.createFromImage(doc.pd, image)
        : (PDImageXObject) ImageHandlers.place(ImageHandlers.image(image.getWidth(), image.getHeight(), 1,
            ((DataBufferByte) image.getRaster().getDataBuffer()).getData(), ColorSpaceHandlers.named("DeviceGray"),
            ImageHandlers.NONE), doc).peer;
    try (PDPageContentStream content = new PDPageContentStream(doc.pd, page, AppendMode.OVERWRITE, true)) {
      content.drawImage(x, box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
    }
  }

  /**
   * Whether the page has a transparency group, or an extended graphic state (alpha below 1, a soft
   * mask or a blend mode), image (a soft mask) or form (a transparency group, or such resources of
   * its own) among its resources: with the operator check, those that its content uses.
   */
  public static boolean Page_hasTransparency(Rec page, boolean operatorCheck) throws IOException {
    PDPage pd = Pdf.pdPage(page);
    Set<COSName> used = null;
    if (operatorCheck) {
      used = new HashSet<>();
      Object last = null;
      for (Object token : new PDFStreamParser(pd).parse()) {
        if (token instanceof Operator && List.of("gs", "Do").contains(((Operator) token).getName())
            && last instanceof COSName)
          used.add((COSName) last);
        last = token;
      }
    }
    return group(pd.getCOSObject()) || transparent(pd.getCOSObject().getCOSDictionary(COSName.RESOURCES), used);
  }

  static boolean group(COSDictionary d) {
    COSDictionary group = d.getCOSDictionary(COSName.GROUP);
    return group != null && COSName.TRANSPARENCY.equals(group.getCOSName(COSName.S));
  }

  /** Whether the resources (those named in used, where it is given) are transparent. */
  static boolean transparent(COSDictionary resources, Set<COSName> used) {
    COSDictionary states = resources == null ? null : resources.getCOSDictionary(COSName.EXT_G_STATE);
    for (COSName name : states == null ? Set.<COSName>of() : states.keySet()) {
      COSDictionary gs = states.getCOSDictionary(name);
      COSBase blend = gs == null ? null : gs.getDictionaryObject(COSName.BM);
      if (gs != null && (used == null || used.contains(name)) && (gs.getFloat(COSName.CA, 1) < 1
          || gs.getFloat(COSName.CA_NS, 1) < 1 || gs.getDictionaryObject(COSName.SMASK) instanceof COSDictionary
          || blend instanceof COSName && !List.of("Normal", "Compatible").contains(((COSName) blend).getName())))
        return true;
    }
    COSDictionary objects = resources == null ? null : resources.getCOSDictionary(COSName.XOBJECT);
    for (COSName name : objects == null ? Set.<COSName>of() : objects.keySet()) {
      COSDictionary x = objects.getCOSDictionary(name);
      if (x != null && (used == null || used.contains(name)) && (x.containsKey(COSName.SMASK)
          || x.getInt(COSName.SMASK_IN_DATA, 0) > 0 || group(x)
          || COSName.FORM.equals(x.getCOSName(COSName.SUBTYPE)) && transparent(x.getCOSDictionary(COSName.RESOURCES), null)))
        return true;
    }
    return false;
  }

  /** Converts the device colours of each page's content; whether any was converted. */
  public static boolean Document_colorConvertPages(Doc doc, Rec params) throws IOException {
    boolean any = false;
    for (PDPage page : doc.pd.getPages())
      any |= Page_colorConvertContent(Pdf.page(doc, page), params);
    return any;
  }

  /**
   * Rewrites the colour operators of the page's content (g, rg, k; cs to a device space, by its
   * name or a resource's, and sc and scn in one; and their stroking forms) in the device family of the target profile, by the plain
   * formulas of Path.colorConvert; whether any colour was of another family.
   */
  public static boolean Page_colorConvertContent(Rec page, Rec params) throws IOException {
    String to = ContentHandlers.FAMILIES[(int) params.num("TargetProfile")];
    PDPage pd = Pdf.pdPage(page);
    COSDictionary named = pd.getResources() == null ? null
        : pd.getResources().getCOSObject().getCOSDictionary(COSName.COLORSPACE);
    List<Object> tokens = new ArrayList<>();
    String[] spaces = {"DeviceGray", "DeviceGray"};
    Deque<String[]> saved = new ArrayDeque<>();
    boolean converted = false;
    for (Object token : new PDFStreamParser(pd).parse()) {
      String op = token instanceof Operator ? ((Operator) token).getName() : "";
      int stroke = op.equals(op.toUpperCase()) ? 1 : 0, n = tokens.size();
      if (op.equals("q"))
        saved.push(spaces.clone());
      else if (op.equals("Q") && !saved.isEmpty())
        spaces = saved.pop();
      else if (op.equalsIgnoreCase("cs") && n > 0 && tokens.get(n - 1) instanceof COSName) {
        COSBase resource = named == null ? null : named.getDictionaryObject((COSName) tokens.get(n - 1));
        String space = (resource instanceof COSName ? (COSName) resource : (COSName) tokens.get(n - 1)).getName();
        spaces[stroke] = List.of(ContentHandlers.FAMILIES).contains(space) ? space : null;
        if (spaces[stroke] != null && !space.equals(to)) {
          tokens.set(n - 1, COSName.getPDFName(to));
          converted = true;
        }
      } else if (List.of("g", "rg", "k").contains(op.toLowerCase())) {
        spaces[stroke] = op.equalsIgnoreCase("g") ? "DeviceGray" : op.equalsIgnoreCase("rg") ? "DeviceRGB" : "DeviceCMYK";
        if (!spaces[stroke].equals(to) && convert(tokens, spaces[stroke], to)) {
          String name = to.equals("DeviceGray") ? "g" : to.equals("DeviceRGB") ? "rg" : "k";
          token = Operator.getOperator(stroke == 1 ? name.toUpperCase() : name);
          converted = true;
        }
      } else if (List.of("sc", "scn").contains(op.toLowerCase()) && spaces[stroke] != null
          && !spaces[stroke].equals(to))
        converted |= convert(tokens, spaces[stroke], to);
      tokens.add(token);
    }
    if (converted)
      ContentHandlers.setContents(Pdf.doc(page), pd, tokens);
    return converted;
  }

  /** Replaces the last operands, a colour of the family, with the colour in the other; whether they were one. */
  static boolean convert(List<Object> tokens, String from, String to) {
    int n = from.equals("DeviceGray") ? 1 : from.equals("DeviceRGB") ? 3 : 4;
    if (tokens.size() < n)
      return false;
    List<Object> operands = tokens.subList(tokens.size() - n, tokens.size());
    double[] c = new double[n];
    for (int i = 0; i < n; i++) {
      if (!(operands.get(i) instanceof COSNumber))
        return false;
      c[i] = ((COSNumber) operands.get(i)).floatValue();
    }
    operands.clear();
    for (double x : ColorSpaceHandlers.convert(c, to))
      tokens.add(new COSFloat((float) x));
    return true;
  }

  /**
   * The process inks, then the colourants of the Separation and DeviceN colour spaces of the page's
   * resources, each once.
   */
  public static List<Object> Page_listInks__SWIG_0(Rec page) {
    List<String> names = new ArrayList<>(PROCESS_INKS);
    PDResources resources = Pdf.pdPage(page).getResources();
    COSDictionary spaces = resources == null ? null : resources.getCOSObject().getCOSDictionary(COSName.COLORSPACE);
    for (COSName key : spaces == null ? List.<COSName>of() : spaces.keySet()) {
      COSBase space = spaces.getDictionaryObject(key);
      if (!(space instanceof COSArray) || ((COSArray) space).size() < 2)
        continue;
      String family = ((COSArray) space).getName(0);
      COSBase named = ((COSArray) space).getObject(1);
      Iterable<COSBase> colorants = COSName.SEPARATION.getName().equals(family) ? List.of(named)
          : COSName.DEVICEN.getName().equals(family) ? (COSArray) named : List.of();
      for (COSBase colorant : colorants) {
        String name = ((COSName) colorant).getName();
        if (!names.contains(name) && !name.equals("All") && !name.equals("None"))
          names.add(name);
      }
    }
    List<Object> inks = new ArrayList<>();
    for (String name : names)
      inks.add(Rec.of("Ink", "ColorantName", name));
    return inks;
  }

  public static List<Object> Page_listInks__SWIG_1(Rec page, boolean countProgress) {
    return Page_listInks__SWIG_0(page);
  }

  /**
   * Adds to the end of the document a page of the page's size for each of its inks, with an image of
   * the ink's plate (black for its full amount) at 150 pixels an inch over the crop box, whose
   * /SeparationInfo names the ink and lists all of these pages.
   */
  public static void Page_makeSeparations(Rec page, Rec params) throws IOException {
    Doc doc = Pdf.doc(page);
    PDRectangle box = Pdf.pdPage(page).getCropBox();
    double scale = 150 / 72.0;
    AffineTransform toPixels = new AffineTransform(scale, 0, 0, -scale, -box.getLowerLeftX() * scale,
        box.getUpperRightY() * scale);
    COSArray plates = new COSArray();
    for (Object ink : Page_listInks__SWIG_0(page)) {
      String name = (String) ((Rec) ink).get("ColorantName");
      PDPage plate = new PDPage(Pdf.pdPage(page).getMediaBox());
      plate.setCropBox(box);
      show(doc, plate, RenderHandlers.paint(page, toPixels, null, (int) Math.round(box.getWidth() * scale),
          (int) Math.round(box.getHeight() * scale), "DeviceGray", SMOOTH, 0, name, null));
      COSDictionary info = new COSDictionary();
      info.setItem(COSName.PAGES, plates);
      info.setName("DeviceColorant", name);
      plate.getCOSObject().setItem("SeparationInfo", info);
      plates.add(plate.getCOSObject());
      doc.pd.addPage(plate);
    }
  }

  /**
   * The earlier revisions of the document's bytes (those it was opened from, or last saved
   * incrementally as): each part of them that ends an update, to its %%EOF and one end-of-line, but
   * the last.
   */
  public static List<Object> Document_getRolledBackDocuments(Doc doc) {
    List<Object> revisions = new ArrayList<>();
    byte[] file = (byte[]) doc.get("Source");
    if (file == null)
      return revisions;
    String text = new String(file, StandardCharsets.ISO_8859_1);
    for (int at = text.indexOf("%%EOF"); at >= 0; at = text.indexOf("%%EOF", at + 5)) {
      int end = at + 5;
      if (end < file.length && file[end] == '\r')
        end++;
      if (end < file.length && file[end] == '\n')
        end++;
      if (endsUpdate(text, at))
        revisions.add(new Rec("RolledBackDocument", Arrays.copyOf(file, end)));
    }
    if (!revisions.isEmpty())
      revisions.remove(revisions.size() - 1);
    return revisions;
  }

  /**
   * Whether the %%EOF at the offset ends an update: the startxref just before it names a
   * cross-reference section whose chain of /Prev sections lies wholly before it. (The first-page
   * section of a linearized file names the main one, after it.)
   */
  static boolean endsUpdate(String text, int eof) {
    int startxref = text.lastIndexOf("startxref", eof);
    String offset = startxref < 0 ? "" : text.substring(startxref + 9, eof).trim();
    Set<Long> seen = new HashSet<>();
    for (long at = offset.matches("\\d{1,18}") ? Long.parseLong(offset) : eof; at < eof && seen.add(at);) {
      int next = text.indexOf("startxref", (int) at), stream = text.indexOf("stream", (int) at);
      String section = text.substring((int) at, stream >= 0 && stream < next ? stream : next);
      if (!section.startsWith("xref") && !section.matches("(?s)\\d+\\s+\\d+\\s+obj.*"))
        return false;
      Matcher prev = Pattern.compile("/Prev\\s+(\\d{1,18})").matcher(section);
      if (!prev.find())
        return true;
      at = Long.parseLong(prev.group(1));
    }
    return false;
  }

  public static void RolledBackDocument_save(Rec revision, String fileName) throws IOException {
    if (revision.peer == null)
      throw new IllegalStateException("The rolled back document is closed");
    Files.write(Path.of(fileName), (byte[]) revision.peer);
  }

  public static void RolledBackDocument_closeDocument(Rec revision) {
    revision.peer = null;
  }

  /** Whether a signature field of the document's AcroForm holds a signature (its /V). */
  public static boolean Document_getHasSignature(Doc doc) {
    PDAcroForm form = doc.pd.getDocumentCatalog().getAcroForm();
    if (form != null)
      for (PDField field : form.getFieldTree())
        if (field instanceof PDSignatureField && ((PDSignatureField) field).getSignature() != null)
          return true;
    return false;
  }
}
