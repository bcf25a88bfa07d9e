/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: fonts, held
 * as PDFBox fonts. A font made by name is one of the standard 14; embedding writes, as a TrueType
 * font program, the font that PDFBox's font mapper finds for the font's name.
 */
package monaco;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.ToDoubleFunction;

import org.apache.fontbox.afm.FontMetrics;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.FontMappers;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.font.PDFontFactory;
import org.apache.pdfbox.pdmodel.font.PDSimpleFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;

import com.peldevo.PDFL.ReportProc;
import com.peldevo.PDFL.ReportType;

public final class FontHandlers {
  static final int DO_NOT_EMBED = 4, DONT_SCAN_DOCUMENT = 65536;
  /** The fonts that each document has loaded, by their font dictionaries. */
  private static final Map<Doc, Map<COSDictionary, Rec>> loaded = new WeakHashMap<>();

  private FontHandlers() {}

  private static Map<COSDictionary, Rec> loaded(Doc doc) {
    return loaded.computeIfAbsent(doc, d -> new LinkedHashMap<>());
  }

  private static PDFont font(Rec font) {
    return (PDFont) font.peer;
  }

  /** A standard 14 font by its name or one of its aliases; any other name is an error. */
  public static Rec new_Font__SWIG_2(String name, int flags, int writingMode) {
    Standard14Fonts.FontName standard = Standard14Fonts.getMappedFontName(name);
    if (standard == null)
      throw new IllegalArgumentException("No font named " + name + " was found");
    return new Rec("Font", new PDType1Font(standard)).set("CreateFlags", flags).set("WritingMode", writingMode);
  }

  public static Rec new_Font__SWIG_1(String name, int flags) {
    return new_Font__SWIG_2(name, flags, 0);
  }

  public static Rec new_Font__SWIG_0(String name) {
    return new_Font__SWIG_2(name, 0, 0);
  }

  /**
   * The fonts that the pages from one to another use: those of their resources and of the forms
   * that these draw, followed down.
   */
  public static List<Object> Document_getFonts(Doc doc, int from, int to) throws IOException {
    List<Object> fonts = new ArrayList<>();
    Set<COSBase> forms = new HashSet<>();
    for (int i = DocumentHandlers.pageIndex(doc, from); i <= DocumentHandlers.pageIndex(doc, to); i++)
      fonts(doc, doc.pd.getPage(i).getResources(), fonts, forms);
    return fonts;
  }

  /** Adds the fonts of the resources, then those of each form in them that was not seen yet. */
  private static void fonts(Doc doc, PDResources resources, List<Object> fonts, Set<COSBase> forms) throws IOException {
    if (resources == null)
      return;
    for (COSName name : resources.getFontNames()) {
      PDFont font = resources.getFont(name);
      Rec rec = loaded(doc).get(font.getCOSObject());
      if (rec == null)
        loaded(doc).put(font.getCOSObject(), rec = new Rec("Font", font).set("doc", doc));
      if (!fonts.contains(rec))
        fonts.add(rec);
    }
    for (COSName name : resources.getXObjectNames())
      if (!resources.isImageXObject(name) && resources.getXObject(name) instanceof PDFormXObject) {
        PDFormXObject form = (PDFormXObject) resources.getXObject(name);
        if (forms.add(form.getCOSObject()))
          fonts(doc, form.getResources(), fonts, forms);
      }
  }

  /** The fonts that the runtime finds by name: the standard 14. */
  public static List<Object> Font_getFontList() {
    List<Object> fonts = new ArrayList<>();
    for (Standard14Fonts.FontName name : Standard14Fonts.FontName.values())
      fonts.add(new_Font__SWIG_0(name.getName()));
    return fonts;
  }

  public static List<Object> Document_getLoadedFonts(Doc doc) {
    return new ArrayList<>(loaded(doc).values());
  }

  /**
   * The font's descriptor. A standard 14 font without one of its own has the one that PDFBox
   * makes from its metrics (AFM), given here the stems, largest glyph width, fixed pitch, italic and
   * serif flags of those metrics too (Times and Courier are the serif families).
   */
  private static PDFontDescriptor descriptor(PDFont font) {
    PDFontDescriptor descriptor = font.getFontDescriptor();
    FontMetrics afm = Standard14Fonts.containsName(font.getName()) ? Standard14Fonts.getAFM(font.getName()) : null;
    if (descriptor != null && afm != null && !font.getCOSObject().containsKey(COSName.FONT_DESC)) {
      descriptor.setStemV(afm.getStandardVerticalWidth());
      descriptor.setStemH(afm.getStandardHorizontalWidth());
      descriptor.setMaxWidth((float) afm.getCharMetrics().stream().mapToDouble(m -> m.getWx()).max().orElse(0));
      descriptor.setFixedPitch(afm.getIsFixedPitch());
      descriptor.setItalic(afm.getItalicAngle() != 0);
      descriptor.setSerif(List.of("Times", "Courier").contains(afm.getFamilyName()));
    }
    return descriptor;
  }

  private static double metric(Rec font, ToDoubleFunction<PDFontDescriptor> metric) {
    PDFontDescriptor descriptor = descriptor(font(font));
    return descriptor == null ? 0 : metric.applyAsDouble(descriptor);
  }

  public static double Font_getAscent(Rec font) {
    return metric(font, PDFontDescriptor::getAscent);
  }

  public static double Font_getAvgWidth(Rec font) {
    return font(font).getAverageFontWidth();
  }

  public static double Font_getCapHeight(Rec font) {
    return metric(font, PDFontDescriptor::getCapHeight);
  }

  public static double Font_getDescent(Rec font) {
    return metric(font, PDFontDescriptor::getDescent);
  }

  public static double Font_getItalicAngle(Rec font) {
    return metric(font, PDFontDescriptor::getItalicAngle);
  }

  public static double Font_getLeading(Rec font) {
    return metric(font, PDFontDescriptor::getLeading);
  }

  public static double Font_getMaxWidth(Rec font) {
    return metric(font, PDFontDescriptor::getMaxWidth);
  }

  public static double Font_getMissingWidth(Rec font) {
    return metric(font, PDFontDescriptor::getMissingWidth);
  }

  public static double Font_getStemH(Rec font) {
    return metric(font, PDFontDescriptor::getStemH);
  }

  public static double Font_getStemV(Rec font) {
    return metric(font, PDFontDescriptor::getStemV);
  }

  public static double Font_getXHeight(Rec font) {
    return metric(font, PDFontDescriptor::getXHeight);
  }

  public static int Font_getFlags(Rec font) {
    return (int) metric(font, PDFontDescriptor::getFlags);
  }

  public static String Font_getName(Rec font) {
    return font(font).getName();
  }

  /** The full name that a standard 14 font's metrics give; else the font's own name. */
  public static String Font_getFullName(Rec font) {
    String name = font(font).getName();
    FontMetrics metrics = Standard14Fonts.containsName(name) ? Standard14Fonts.getAFM(name) : null;
    return metrics != null ? metrics.getFullName() : name;
  }

  public static String Font_getType(Rec font) {
    return font(font).getSubType();
  }

  public static String Font_getCidFontType(Rec font) {
    PDFont f = font(font);
    return f instanceof PDType0Font ? ((PDType0Font) f).getDescendantFont().getCOSObject().getNameAsString(COSName.SUBTYPE) : "";
  }

  public static String Font_getEncoding(Rec font) {
    PDFont f = font(font);
    if (f instanceof PDSimpleFont && ((PDSimpleFont) f).getEncoding() != null)
      return ((PDSimpleFont) f).getEncoding().getEncodingName();
    return f.getCOSObject().getNameAsString(COSName.ENCODING);
  }

  /** The encoding's name and the names of the characters of codes 0 to 255 (none for a composite font). */
  public static Rec Font_getEncodingInfo(Rec font) {
    List<Object> names = new ArrayList<>();
    PDFont f = font(font);
    if (f instanceof PDSimpleFont && ((PDSimpleFont) f).getEncoding() != null)
      for (int code = 0; code < 256; code++)
        names.add(((PDSimpleFont) f).getEncoding().getName(code));
    return Rec.of("EncodingInfo", "EncodingName", Font_getEncoding(font), "CharNames", names);
  }

  public static int Font_getWritingMode(Rec font) {
    return font(font).isVertical() ? 1 : (int) font.num("WritingMode");
  }

  /** The index of the first character that the font's encoding can't show; -1 where there is none. */
  public static long Font_findIndexOfFirstUnrepresentableChar(Rec font, String text) {
    for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
      String c = new String(Character.toChars(text.codePointAt(i)));
      if (shown(font(font), c) == null)
        return i;
    }
    return -1;
  }

  static boolean encodes(PDFont font, String c) {
    try {
      font.encode(c);
      return true;
    } catch (IllegalArgumentException | IOException e) {
      return false;
    }
  }

  /**
   * The character as the font shows it: itself where the font encodes it, else the character under
   * which a simple font's encoding has a glyph that stands for it: one canonically the same, or one
   * whose name's Greek form is it (PDFBox's glyph list gives each name one value, the Greek letter
   * going to the name followed by "greek": Delta U+2206 and Deltagreek U+0394, mu U+00B5 and
   * mugreek U+03BC, Omega U+2126 and Omegagreek U+03A9); null where the font can't show it.
   */
  private static String shown(PDFont font, String c) {
    if (encodes(font, c))
      return c;
    if (!(font instanceof PDSimpleFont) || ((PDSimpleFont) font).getEncoding() == null)
      return null;
    String same = Normalizer.normalize(c, Normalizer.Form.NFC);
    for (String name : ((PDSimpleFont) font).getEncoding().getCodeToNameMap().values()) {
      String named = ((PDSimpleFont) font).getGlyphList().toUnicode(name);
      String greek = ((PDSimpleFont) font).getGlyphList().toUnicode(name + "greek");
      if (named != null && !named.equals(c) && (same.equals(Normalizer.normalize(named, Normalizer.Form.NFC)) || same.equals(greek)) && encodes(font, named))
        return named;
    }
    return null;
  }

  public static boolean Font_isTextRepresentable(Rec font, String text) {
    return Font_findIndexOfFirstUnrepresentableChar(font, text) < 0;
  }

  /** The width of the text as the font shows it, in points at the size. */
  public static double Font_measureTextWidth(Rec font, String text, double size) throws IOException {
    StringBuilder shown = new StringBuilder();
    for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
      String c = new String(Character.toChars(text.codePointAt(i))), as = shown(font(font), c);
      shown.append(as != null ? as : c);
    }
    return font(font).getStringWidth(shown.toString()) * size / 1000;
  }

  public static Rec Font_getPDFDict(Rec font) {
    return Pdf.object(font(font).getCOSObject(), Pdf.doc(font));
  }

  public static boolean Font_isFromDoc(Rec font) {
    return Pdf.doc(font) != null;
  }

  public static boolean Font_getEmbedded(Rec font) {
    return font(font).isEmbedded();
  }

  public static void Font_embedNow(Rec font, Doc doc) throws IOException {
    if (((int) font.num("CreateFlags") & DO_NOT_EMBED) != 0)
      throw new IllegalStateException("The font " + font(font).getName() + " was made not to be embedded");
    embed(font, doc);
    loaded(doc).put(font(font).getCOSObject(), font);
  }

  /**
   * Embeds a simple font that is not embedded: its dictionary becomes a TrueType font with the
   * mapped font program, its descriptor and its widths for codes 0 to 255.
   */
  static boolean embed(Rec font, Doc doc) throws IOException {
    PDFont f = font(font);
    if (f.isEmbedded() || !(f instanceof PDSimpleFont))
      return false;
    PDFontDescriptor descriptor = descriptor(f);
    byte[] data;
    try (InputStream in = FontMappers.instance().getTrueTypeFont(f.getName(), descriptor).getFont().getOriginalData()) {
      data = in.readAllBytes();
    }
    PDStream program = new PDStream(doc.pd, new ByteArrayInputStream(data), COSName.FLATE_DECODE);
    program.getCOSObject().setInt(COSName.LENGTH1, data.length);
    descriptor.setFontFile2(program);
    COSArray widths = new COSArray();
    for (int code = 0; code < 256; code++)
      widths.add(new COSFloat(f.getWidth(code)));
    COSDictionary dict = f.getCOSObject();
    dict.setItem(COSName.SUBTYPE, COSName.TRUE_TYPE);
    dict.setItem(COSName.FONT_DESC, descriptor);
    dict.setInt(COSName.FIRST_CHAR, 0);
    dict.setInt(COSName.LAST_CHAR, 255);
    dict.setItem(COSName.WIDTHS, widths);
    font.peer = PDFontFactory.createFont(dict);
    return true;
  }

  /**
   * Embeds the fonts given, else those of every page (the fonts loaded already where the flags
   * say not to scan the document), telling the monitor after each and the report proc of each
   * embedded, until the cancel proc asks to stop.
   */
  private static void embedFonts(Doc doc, List<Object> fonts, int flags, Rec monitor, Rec cancel, Rec report)
      throws IOException {
    if (fonts == null && (flags & DONT_SCAN_DOCUMENT) != 0)
      fonts = Document_getLoadedFonts(doc);
    else if (fonts == null)
      fonts = doc.pd.getNumberOfPages() == 0 ? List.of() : Document_getFonts(doc, 0, doc.pd.getNumberOfPages() - 1);
    for (int i = 0; i < fonts.size() && !Pdf.cancelled(cancel); i++) {
      if (embed((Rec) fonts.get(i), doc) && report != null)
        ((ReportProc) report.peer).Call(ReportType.NOTE, "Embedded the font " + font((Rec) fonts.get(i)).getName(), "");
      Pdf.progress(monitor, i + 1, fonts.size());
    }
  }

  public static void Document_embedFonts__SWIG_0(Doc doc) throws IOException {
    embedFonts(doc, null, 0, null, null, null);
  }

  public static void Document_embedFonts__SWIG_1(Doc doc, int flags) throws IOException {
    embedFonts(doc, null, flags, null, null, null);
  }

  public static void Document_embedFonts__SWIG_2(Doc doc, int flags, Rec monitor, Rec cancel, Rec report) throws IOException {
    embedFonts(doc, null, flags, monitor, cancel, report);
  }

  public static void Document_embedFonts__SWIG_3(Doc doc, List<Object> fonts) throws IOException {
    embedFonts(doc, fonts, 0, null, null, null);
  }

  public static void Document_embedFonts__SWIG_4(Doc doc, List<Object> fonts, int flags) throws IOException {
    embedFonts(doc, fonts, flags, null, null, null);
  }

  public static void Document_embedFonts__SWIG_5(Doc doc, List<Object> fonts, int flags, Rec monitor, Rec cancel, Rec report)
      throws IOException {
    embedFonts(doc, fonts, flags, monitor, cancel, report);
  }
}
