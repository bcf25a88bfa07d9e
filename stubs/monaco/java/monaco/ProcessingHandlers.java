/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: page
 * processing. Watermarks are drawn as form XObjects; redactions paint over their areas; flattening
 * drops the pages' transparency groups; colour conversion converts nothing; inks are the four
 * process inks and the colourants of the page's colour spaces; separations are empty pages, one for
 * each ink, that name it; rolled back documents are the earlier revisions of the document's file.
 */
package monaco;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.LayerUtility;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceCMYK;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;

public final class ProcessingHandlers {
  private static final List<String> PROCESS_INKS = List.of("Cyan", "Magenta", "Yellow", "Black");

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

  /** A watermark of the text settings, which carry no text: an empty form of the first page's size. */
  public static void Document_watermark__SWIG_1(Doc doc, Rec textParams, Rec params) throws IOException {
    if (doc.pd.getNumberOfPages() == 0)
      return;
    PDFormXObject form = new PDFormXObject(doc.pd);
    form.setBBox(doc.pd.getPage(0).getMediaBox());
    stamp(doc, form);
  }

  public static boolean Document_applyRedactions__SWIG_0(Doc doc, Rec params) throws IOException {
    return Document_applyRedactions__SWIG_1(doc);
  }

  /**
   * Paints each /Redact annotation's quadrilaterals (or else its rectangle) in its interior colour,
   * black where it has none, and removes the annotation. Whether there was one.
   */
  public static boolean Document_applyRedactions__SWIG_1(Doc doc) throws IOException {
    boolean any = false;
    for (PDPage page : doc.pd.getPages()) {
      List<PDAnnotation> kept = new ArrayList<>();
      for (PDAnnotation annotation : page.getAnnotations()) {
        if (!"Redact".equals(annotation.getSubtype())) {
          kept.add(annotation);
          continue;
        }
        any = true;
        COSArray ic = annotation.getCOSObject().getCOSArray(COSName.IC);
        float[] color = ic == null ? new float[] {0} : ic.toFloatArray();
        PDColorSpace space = color.length == 4 ? PDDeviceCMYK.INSTANCE : color.length == 3 ? PDDeviceRGB.INSTANCE
            : PDDeviceGray.INSTANCE;
        COSArray quads = annotation.getCOSObject().getCOSArray(COSName.QUADPOINTS);
        float[] q = quads == null ? null : quads.toFloatArray();
        try (PDPageContentStream content = new PDPageContentStream(doc.pd, page, AppendMode.APPEND, true, true)) {
          content.setNonStrokingColor(new PDColor(color, space));
          if (q == null) {
            PDRectangle r = annotation.getRectangle();
            content.addRect(r.getLowerLeftX(), r.getLowerLeftY(), r.getWidth(), r.getHeight());
          }
          for (int i = 0; q != null && i + 8 <= q.length; i += 8) {
            content.moveTo(q[i], q[i + 1]);
            content.lineTo(q[i + 2], q[i + 3]);
            content.lineTo(q[i + 6], q[i + 7]);
            content.lineTo(q[i + 4], q[i + 5]);
            content.closePath();
          }
          content.fill();
        }
      }
      page.setAnnotations(kept);
    }
    return any;
  }

  public static int Document_flattenTransparency__SWIG_0(Doc doc) {
    return flatten(doc, 0, doc.pd.getNumberOfPages() - 1);
  }

  public static int Document_flattenTransparency__SWIG_1(Doc doc, Rec params) {
    return flatten(doc, 0, doc.pd.getNumberOfPages() - 1);
  }

  public static int Document_flattenTransparency__SWIG_2(Doc doc, Rec params, int startPageNum, int endPageNum) {
    if (startPageNum > endPageNum)
      throw new IllegalArgumentException("No pages from " + startPageNum + " to " + endPageNum);
    DocumentHandlers.pageIndex(doc, startPageNum);
    DocumentHandlers.pageIndex(doc, endPageNum);
    return flatten(doc, startPageNum, endPageNum);
  }

  /** Drops the transparency group of each page of the range; the number of pages gone through. */
  static int flatten(Doc doc, int start, int end) {
    for (int i = start; i <= end; i++) {
      COSDictionary page = doc.pd.getPage(i).getCOSObject(), group = page.getCOSDictionary(COSName.GROUP);
      if (group != null && COSName.TRANSPARENCY.equals(group.getCOSName(COSName.S)))
        page.removeItem(COSName.GROUP);
    }
    return end - start + 1;
  }

  /** Whether there were pages to convert. */
  public static boolean Document_colorConvertPages(Doc doc, Rec params) {
    return doc.pd.getNumberOfPages() > 0;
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
   * Adds to the end of the document an empty page of the page's size for each of its inks, whose
   * /SeparationInfo names the ink and lists all of these pages.
   */
  public static void Page_makeSeparations(Rec page, Rec params) {
    Doc doc = Pdf.doc(page);
    COSArray plates = new COSArray();
    for (Object ink : Page_listInks__SWIG_0(page)) {
      PDPage plate = new PDPage(Pdf.pdPage(page).getMediaBox());
      COSDictionary info = new COSDictionary();
      info.setItem(COSName.PAGES, plates);
      info.setName("DeviceColorant", (String) ((Rec) ink).get("ColorantName"));
      plate.getCOSObject().setItem("SeparationInfo", info);
      plates.add(plate.getCOSObject());
      doc.pd.addPage(plate);
    }
  }

  /**
   * The earlier revisions of the file that the document was opened from or saved to: each part of
   * the file up to an end-of-file marker, but the last.
   */
  public static List<Object> Document_getRolledBackDocuments(Doc doc) throws IOException {
    List<Object> revisions = new ArrayList<>();
    if (doc.fileName == null)
      return revisions;
    byte[] file = Files.readAllBytes(Path.of(doc.fileName));
    String text = new String(file, StandardCharsets.ISO_8859_1);
    for (int at = text.indexOf("%%EOF"); at >= 0; at = text.indexOf("%%EOF", at + 5)) {
      int end = at + 5;
      while (end < file.length && (file[end] == '\r' || file[end] == '\n'))
        end++;
      revisions.add(new Rec("RolledBackDocument", Arrays.copyOf(file, end)));
    }
    if (!revisions.isEmpty())
      revisions.remove(revisions.size() - 1);
    return revisions;
  }

  public static void RolledBackDocument_save(Rec revision, String fileName) throws IOException {
    if (revision.peer == null)
      throw new IllegalStateException("The rolled back document is closed");
    Files.write(Path.of(fileName), (byte[]) revision.peer);
  }

  public static void RolledBackDocument_closeDocument(Rec revision) {
    revision.peer = null;
  }

  /** Whether the document's AcroForm has a signature field. */
  public static boolean Document_getHasSignature(Doc doc) {
    PDAcroForm form = doc.pd.getDocumentCatalog().getAcroForm();
    if (form != null)
      for (PDField field : form.getFieldTree())
        if (field instanceof PDSignatureField)
          return true;
    return false;
  }
}
