/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: OCR. The
 * settings are kept as given (the languages as copies); an engine knows the languages that it was
 * given and that are not prohibited. It recognizes no text: placing text under an image gives a
 * form that draws the image alone.
 */
package monaco;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDSimpleFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

public final class OCRHandlers {
  static final String TESSERACT4 = "Tesseract4";
  private static final int AUTOMATIC = 2, INVISIBLE = 3;
  private static final String LIBERATION_SANS = "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf";

  private OCRHandlers() {}

  public static String OCRParams_Tesseract4Engine_get() {
    return TESSERACT4;
  }

  /**
   * New settings: 300 dpi, automatic page segmentation, the default performance, the one engine
   * that there is, and no languages, candidate fonts or configuration parameters.
   */
  public static Rec new_OCRParams() {
    return Rec.of("OCRParams", "Resolution", 300.0, "PageSegmentationMode", AUTOMATIC, "Performance", 0, "Engine",
        TESSERACT4, "Languages", new ArrayList<>(), "CandidateFontNames", new ArrayList<>(),
        "ConfigurationParameters", new LinkedHashMap<>()).params();
  }

  public static Rec new_LanguageSetting(int language, boolean prohibit) {
    return Rec.of("LanguageSetting", "Language", language, "Prohibit", prohibit);
  }

  /** The params hold copies of the settings, as a native vector does. */
  static List<Object> copies(List<Object> settings) {
    List<Object> copies = new ArrayList<>();
    for (Object o : settings)
      copies.add(new_LanguageSetting((Integer) ((Rec) o).get("Language"), ((Rec) o).flag("Prohibit")));
    return copies;
  }

  public static void OCRParams_setLanguages(Rec params, List<Object> languages) {
    params.set("Languages", copies(languages));
  }

  public static List<Object> OCRParams_getLanguages(Rec params) {
    return copies(Monaco.list(params.get("Languages")));
  }

  public static List<Object> StringStringMap_keyList(Map<Object, Object> map) {
    return new ArrayList<>(map.keySet());
  }

  public static Rec new_OCREngine__SWIG_0() {
    return new_OCREngine__SWIG_1(new_OCRParams());
  }

  /** An engine of the settings' engine, with their languages less the prohibited ones. */
  public static Rec new_OCREngine__SWIG_1(Rec params) {
    if (!TESSERACT4.equals(params.get("Engine")))
      throw new IllegalArgumentException("No OCR engine named " + params.get("Engine"));
    List<Object> languages = new ArrayList<>();
    Set<Object> prohibited = new HashSet<>();
    for (Object o : Monaco.list(params.get("Languages"))) {
      Rec setting = (Rec) o;
      if (setting.flag("Prohibit"))
        prohibited.add(setting.get("Language"));
      else if (!languages.contains(setting.get("Language")))
        languages.add(setting.get("Language"));
    }
    languages.removeAll(prohibited);
    return Rec.of("OCREngine", "Languages", languages);
  }

  public static boolean OCREngine_isLanguageAvailable(Rec engine, int language) {
    return Monaco.list(engine.get("Languages")).contains(language);
  }

  public static List<Object> OCREngine_getAvailableLanguages(Rec engine) {
    return new ArrayList<>(Monaco.list(engine.get("Languages")));
  }

  /**
   * A form that draws the image as it is drawn (through its matrix), in the document given (or in
   * none), with the text recognized under it: none, as the stand-in recognizes no text.
   */
  public static Rec OCREngine_placeTextUnder__SWIG_1(Rec engine, Rec image, Doc doc) throws IOException {
    Rec m = (Rec) image.get("Matrix");
    COSDictionary resources = new COSDictionary(), xobjects = new COSDictionary();
    xobjects.setItem("Im0", samples(image, doc));
    resources.setItem(COSName.XOBJECT, xobjects);
    List<Object> draw = new PDFStreamParser(("q " + m.num("A") + " " + m.num("B") + " " + m.num("C") + " " + m.num("D")
        + " " + m.num("H") + " " + m.num("V") + " cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII)).parse();
    return ContentHandlers.form(ContentHandlers.content(draw, resources,
        Pdf.pdRect(ContentHandlers.Element_getBoundingBox(image)), doc), doc);
  }

  public static Rec OCREngine_placeTextUnder__SWIG_0(Rec engine, Rec image) throws IOException {
    return OCREngine_placeTextUnder__SWIG_1(engine, image, null);
  }

  /** An image XObject of the image's 8-bit samples, with its soft mask. */
  static COSStream samples(Rec image, Doc doc) throws IOException {
    COSStream stream = doc != null ? doc.pd.getDocument().createCOSStream() : new COSStream();
    try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
      out.write((byte[]) image.get("Data"));
    }
    stream.setItem(COSName.TYPE, COSName.XOBJECT);
    stream.setItem(COSName.SUBTYPE, COSName.IMAGE);
    stream.setInt(COSName.WIDTH, (Integer) image.get("Width"));
    stream.setInt(COSName.HEIGHT, (Integer) image.get("Height"));
    stream.setInt(COSName.BITS_PER_COMPONENT, 8);
    stream.setItem(COSName.COLORSPACE, image.get("NumberComponents").equals(1) ? COSName.DEVICEGRAY : COSName.DEVICERGB);
    if (image.get("SoftMask") != null)
      stream.setItem(COSName.SMASK, samples((Rec) image.get("SoftMask"), doc));
    return stream;
  }

  /**
   * Embeds the fonts of the pages' invisible text (text rendering mode 3, as OCR places it) that
   * are simple fonts not embedded yet, as PDFBox's own Liberation Sans in WinAnsi encoding.
   */
  public static void Document_embedOCRFonts(Doc doc) throws IOException {
    for (PDPage page : doc.pd.getPages()) {
      PDResources resources = page.getResources();
      for (COSName name : invisibleTextFonts(page)) {
        PDFont font = resources.getFont(name);
        if (!(font instanceof PDSimpleFont) || font.isEmbedded())
          continue;
        try (InputStream ttf = PDFont.class.getResourceAsStream(LIBERATION_SANS)) {
          resources.put(name, PDTrueTypeFont.load(doc.pd, ttf, WinAnsiEncoding.INSTANCE));
        }
      }
    }
  }

  /** The names of the fonts that a page's content shows text with in rendering mode 3. */
  static Set<COSName> invisibleTextFonts(PDPage page) throws IOException {
    Set<COSName> fonts = new HashSet<>();
    COSName font = null;
    int mode = 0;
    List<Object> operands = new ArrayList<>();
    for (Object token : new PDFStreamParser(page).parse()) {
      if (!(token instanceof Operator)) {
        operands.add(token);
        continue;
      }
      switch (((Operator) token).getName()) {
        case "Tf":
          font = (COSName) operands.get(0);
          break;
        case "Tr":
          mode = ((COSNumber) operands.get(0)).intValue();
          break;
        case "Tj":
        case "TJ":
        case "'":
        case "\"":
          if (mode == INVISIBLE && font != null)
            fonts.add(font);
          break;
        default:
      }
      operands.clear();
    }
    return fonts;
  }
}
