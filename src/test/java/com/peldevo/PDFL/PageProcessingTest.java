/*
 * Tests document-wide processing in the binding on files built with PDFBox: page and text
 * watermarks, applying redaction annotations, flattening transparency, converting colours to CMYK,
 * listing inks, making one separation page per ink, rolling back incremental saves and spotting a
 * signature. The helpers form a round trip. pages makes letter-size PDFBox pages and content
 * writes raw operators. open saves and closes the PDFBox document and reopens it in the binding.
 * saved writes the binding's result and loads it back in PDFBox for checks on objects and rendered
 * pixels.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Watermarks, redactions, transparency flattening, colour conversion, inks and separations,
 * rolled back revisions and signatures.
 */
class PageProcessingTest {
  static Library library;
  /**
   * Temporary directory holding every file a test writes and reads back.
   */
  @TempDir
  Path dir;

  @BeforeAll
  static void start() {
    library = new Library();
  }

  @AfterAll
  static void end() {
    library.delete();
  }

  /** Saves a PDFBox document of the pages given and opens it with the binding. */
  Document open(String name, PDDocument pd) throws Exception {
    Path file = dir.resolve(name);
    pd.save(file.toFile());
    // Closing here ends the caller's PDFBox document, so only the binding's copy is used
    // afterwards.
    pd.close();
    return new Document(file.toString());
  }

  PDDocument saved(Document doc, String name) throws Exception {
    doc.save(EnumSet.of(SaveFlags.FULL), dir.resolve(name).toString());
    // The caller closes the loaded document, as every use here does with try-with-resources.
    return Loader.loadPDF(dir.resolve(name).toFile());
  }

  /** Makes the operators the content of a page. */
  static void content(PDDocument pd, int page, String operators) throws Exception {
    pd.getPage(page).setContents(new PDStream(pd, new ByteArrayInputStream(operators.getBytes(StandardCharsets.US_ASCII))));
  }

  static double left(DocTextFinder finder, String text) {
    // Horizontal position of the bottom left corner of the first quad of the first match on page
    // 0.
    return finder.getMatchList(0, 0, text).get(0).getQuadInfo().get(0).getQuads().get(0).getBottomLeft().getH();
  }

  static PDDocument pages(int count) {
    PDDocument pd = new PDDocument();
    for (int i = 0; i < count; i++)
      pd.addPage(new PDPage(PDRectangle.LETTER));
    return pd;
  }

  @Test
  void drawsWatermarksAsForms() throws Exception {
    PDDocument mark = pages(1);
    try (PDPageContentStream content = new PDPageContentStream(mark, mark.getPage(0))) {
      content.addRect(100, 100, 50, 50);
      content.fill();
    }
    Page source = open("mark.pdf", mark).getPage(0);
    Document doc = new Document();
    for (int i = 0; i < 2; i++)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    // One watermark comes from another document's page, then one from text. After the third call,
    // with default text parameters, each page still holds two forms, as checked below.
    doc.watermark(source, new WatermarkParams());
    WatermarkTextParams text = new WatermarkTextParams();
    text.setText("DRAFT");
    doc.watermark(text, new WatermarkParams());
    doc.watermark(new WatermarkTextParams(), new WatermarkParams());
    assertEquals(2, new DocTextFinder(doc, new WordFinderConfig()).getMatchList(0, 1, "DRAFT").size());
    try (PDDocument pd = saved(doc, "marked.pdf")) {
      for (PDPage page : pd.getPages()) {
        List<COSName> names = new ArrayList<>();
        page.getResources().getXObjectNames().forEach(names::add);
        assertEquals(2, names.size());
        PDFormXObject form = (PDFormXObject) page.getResources().getXObject(names.get(0));
        // The first form holds the page watermark's rectangle, and pixel 120, 120, inside the 100
        // to 150 square, renders black on both pages.
        assertTrue(new String(form.getContentStream().toByteArray()).contains("re"));
        assertEquals(0, new PDFRenderer(pd).renderImage(pd.getPages().indexOf(page)).getRGB(120, 792 - 120) & 0xFFFFFF);
      }
    }
  }

  @Test
  void appliesRedactionsAndFlattensAndConverts() throws Exception {
    PDDocument pd = pages(3);
    try (PDPageContentStream content = new PDPageContentStream(pd, pd.getPage(0))) {
      content.beginText();
      content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
      content.newLineAtOffset(150, 120);
      // The -20000 adjustment moves Public 240 points right at size 12, well past the redaction
      // box that ends at x 300. So Public must keep its place while Secret 1234 is removed.
      content.showTextWithPositioning(new Object[] {"Secret 1234", -20000f, "Public"});
      content.endText();
    }
    // Pages 0 and 1 each get a redaction over 100, 100 to 300, 150 and a text note. Only page 0's
    // redaction has quad points and a red interior colour.
    for (int i = 0; i < 2; i++) {
      COSDictionary redact = new COSDictionary();
      redact.setName(COSName.SUBTYPE, "Redact");
      redact.setItem(COSName.RECT, new PDRectangle(100, 100, 200, 50).getCOSArray());
      if (i == 0) {
        redact.setItem(COSName.QUADPOINTS, COSArray.ofCOSIntegers(List.of(100, 150, 300, 150, 100, 100, 300, 100)));
        redact.setItem(COSName.IC, COSArray.ofCOSIntegers(List.of(1, 0, 0)));
      }
      PDAnnotationText note = new PDAnnotationText();
      note.setRectangle(new PDRectangle(400, 400, 20, 20));
      pd.getPage(i).setAnnotations(List.of(PDAnnotation.createAnnotation(redact), note));
    }
    // Page 1 gets a transparency group, and page 2 a graphics state with fill alpha 0.5 used by
    // its filled rectangle.
    COSDictionary group = new COSDictionary(), half = new COSDictionary();
    group.setItem(COSName.S, COSName.TRANSPARENCY);
    pd.getPage(1).getCOSObject().setItem(COSName.GROUP, group);
    half.setFloat(COSName.CA_NS, 0.5f);
    pd.getPage(2).setResources(new PDResources());
    pd.getPage(2).getResources().getCOSObject().setItem(COSName.EXT_G_STATE, new COSDictionary());
    pd.getPage(2).getResources().getCOSObject().getCOSDictionary(COSName.EXT_G_STATE).setItem("GS0", half);
    content(pd, 2, "/GS0 gs 100 100 200 50 re f");
    Document doc = open("redact.pdf", pd);
    DocTextFinder finder = new DocTextFinder(doc, new WordFinderConfig());
    double publicAt = left(finder, "Public");
    // Only page 0's redaction is applied, so page 1 keeps both annotations until the call that
    // applies all of them.
    assertTrue(doc.applyRedactions((Redaction) doc.getPage(0).getAnnotation(0)));
    assertEquals(2, doc.getPage(1).getNumAnnotations());
    assertTrue(finder.getMatchList(0, 0, "Secret").isEmpty());
    assertEquals(publicAt, left(finder, "Public"), 0.01);
    // A redaction that is not in the document applies to nothing and returns false.
    assertFalse(doc.applyRedactions(new Redaction()));
    assertTrue(doc.applyRedactions());
    assertTrue(doc.getPage(2).hasTransparency(true));
    // Of pages 0 and 1, only page 1 has transparency, so one page is flattened and its group
    // removed.
    assertEquals(1, doc.flattenTransparency(new FlattenTransparencyParams(), 0, 1));
    assertFalse(doc.getPage(1).hasTransparency(false));
    try (PDDocument out = saved(doc, "redacted.pdf")) {
      BufferedImage first = new PDFRenderer(out).renderImage(0), second = new PDFRenderer(out).renderImage(1);
      // The redacted area fills with the interior colour on page 0 and with black on page 1, where
      // none was given. Only the text notes remain.
      assertEquals(0xFF0000, first.getRGB(200, 792 - 125) & 0xFFFFFF);
      assertEquals(0x000000, second.getRGB(200, 792 - 125) & 0xFFFFFF);
      assertEquals(1, out.getPage(0).getAnnotations().size());
      assertEquals("Text", out.getPage(1).getAnnotations().get(0).getSubtype());
      assertFalse(out.getPage(1).getCOSObject().containsKey(COSName.GROUP));
    }
    // LAST_PAGE stands for the final page. Flattening page 2 drops its graphics states, and
    // half-opaque black over white renders near 128.
    assertEquals(1, doc.flattenTransparency(new FlattenTransparencyParams(), 1, Document.LAST_PAGE));
    try (PDDocument out = saved(doc, "flattened.pdf")) {
      assertNull(out.getPage(2).getResources().getCOSObject().getCOSDictionary(COSName.EXT_G_STATE));
      int gray = new PDFRenderer(out).renderImage(2).getRGB(200, 792 - 125) & 0xFF;
      assertTrue(gray > 100 && gray < 160, "gray " + gray);
    }

    PDDocument colors = pages(1);
    COSDictionary rgb = new COSDictionary();
    rgb.setItem("CS0", COSName.DEVICERGB);
    colors.getPage(0).setResources(new PDResources());
    colors.getPage(0).getResources().getCOSObject().setItem(COSName.COLORSPACE, rgb);
    // Red fill, blue stroke, green in the named RGB space and 0.5 gray, all converted to CMYK as
    // the saved stream shows.
    content(colors, 0, "1 0 0 rg 0 0 1 RG /CS0 cs 0 1 0 sc 0.5 g");
    Document converted = open("colors.pdf", colors);
    ColorConvertParams cmyk = new ColorConvertParams();
    cmyk.setTargetProfile(ColorProfile.DEVICE_CMYK);
    assertTrue(converted.colorConvertPages(cmyk));
    // Converting the already converted page again returns false.
    assertFalse(converted.getPage(0).colorConvertContent(cmyk));
    try (PDDocument out = saved(converted, "converted.pdf")) {
      // Each colour keeps its operator kind: rg becomes k, RG becomes K, the named space becomes
      // /DeviceCMYK with four components, and g becomes k with only black set.
      assertEquals("0.0 1.0 1.0 0.0 k 1.0 1.0 0.0 0.0 K /DeviceCMYK cs 1.0 0.0 1.0 0.0 sc 0.0 0.0 0.0 0.5 k",
          new String(out.getPage(0).getContents().readAllBytes()).trim().replace('\n', ' '));
    }
  }

  @Test
  void refusesAnEmptyPageRange() {
    Document doc = new Document();
    for (int i = 0; i < 3; i++)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    assertThrows(IllegalArgumentException.class, () -> doc.flattenTransparency(new FlattenTransparencyParams(), 2, 1));
  }

  @Test
  void listsInksAndMakesASeparationOfEach() throws Exception {
    PDDocument pd = pages(1);
    COSArray tint = COSArray.ofCOSIntegers(List.of(0, 1));
    PDResources resources = new PDResources();
    COSDictionary spaces = new COSDictionary();
    // Gold appears in both a Separation and a DeviceN space, which are only declared in the
    // resources. The content paints magenta at 100, 100 and half yellow at 200, 100.
    spaces.setItem("CS0", new COSArray(List.of(COSName.SEPARATION, COSName.getPDFName("Gold"), COSName.DEVICECMYK, tint)));
    spaces.setItem("CS1", new COSArray(List.of(COSName.DEVICEN,
        COSArray.ofCOSNames(List.of("Gold", "Silver")), COSName.DEVICECMYK, tint)));
    resources.getCOSObject().setItem(COSName.COLORSPACE, spaces);
    pd.getPage(0).setResources(resources);
    content(pd, 0, "0 1 0 0 k 100 100 50 50 re f 0 0 0.5 0 k 200 100 50 50 re f");
    Document doc = open("inks.pdf", pd);
    Page page = doc.getPage(0);
    // Six inks: the four process colours plus Gold and Silver, with Gold counted once.
    assertEquals(6, page.listInks().size());
    assertEquals(6, page.listInks(true).size());
    // Separation pages follow the original, one per ink, in the order Cyan, Magenta, Yellow,
    // Black, Gold, Silver. Cyan is white where only magenta was painted, magenta is black there,
    // and yellow at half tint renders mid gray.
    page.makeSeparations(new SeparationParams());
    try (PDDocument out = saved(doc, "separations.pdf")) {
      assertEquals(0xFFFFFF, new PDFRenderer(out).renderImage(1).getRGB(120, 792 - 120) & 0xFFFFFF);
      assertEquals(0, new PDFRenderer(out).renderImage(2).getRGB(120, 792 - 120) & 0xFFFFFF);
      assertEquals(0x808080, new PDFRenderer(out).renderImage(3).getRGB(220, 792 - 120) & 0xFFFFFF, "half yellow");
      List<String> colorants = new ArrayList<>();
      for (int i = 1; i < out.getNumberOfPages(); i++) {
        COSDictionary info = out.getPage(i).getCOSObject().getCOSDictionary(COSName.getPDFName("SeparationInfo"));
        colorants.add(info.getNameAsString("DeviceColorant"));
        // Each separation page records its colorant and an array of all six separation pages.
        assertEquals(6, info.getCOSArray(COSName.PAGES).size());
      }
      assertEquals(List.of("Cyan", "Magenta", "Yellow", "Black", "Gold", "Silver"), colorants);
    }
  }

  @Test
  void rollsBackRevisionsAndFindsSignatures() throws Exception {
    Path file = dir.resolve("revised.pdf");
    List<byte[]> saves = new ArrayList<>();
    // An original save, then two incremental saves that set the title. Before each save the bytes
    // on disk are kept, so each revision can be compared byte for byte.
    pages(2).save(file.toFile());
    for (String title : List.of("second", "third"))
      try (PDDocument pd = Loader.loadPDF(file.toFile())) {
        saves.add(Files.readAllBytes(file));
        pd.getDocumentInformation().setTitle(title);
        pd.getDocumentInformation().getCOSObject().setNeedToBeUpdated(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pd.saveIncremental(out);
        pd.close();
        Files.write(file, out.toByteArray());
      }
    Document doc = new Document(file.toString());
    // The revisions are still saved after the file is gone, so they come from what the document
    // read when it was opened.
    Files.delete(file);
    List<RolledBackDocument> revisions = doc.getRolledBackDocuments();
    // The earliest revision comes first: index 0 has no title and index 1 has the title second.
    assertEquals(2, revisions.size());
    for (int i = 0; i < 2; i++) {
      revisions.get(i).save(dir.resolve("revision" + i + ".pdf").toString());
      revisions.get(i).closeDocument();
      assertArrayEquals(saves.get(i), Files.readAllBytes(dir.resolve("revision" + i + ".pdf")));
      try (PDDocument pd = Loader.loadPDF(dir.resolve("revision" + i + ".pdf").toFile())) {
        assertEquals(i == 0 ? null : "second", pd.getDocumentInformation().getTitle());
        assertEquals(2, pd.getNumberOfPages());
      }
    }
    assertFalse(doc.getHasSignature());

    // A linearized file: a first-page cross-reference section, its trailer and %%EOF at the start
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj <</Linearized 1>> endobj\n");
    // Object 1 starts at 9, just after the 9 characters of the header line, which is the offset
    // the first section's entry records.
    int first = pdf.length();
    // The /Prev placeholder is as long as a ten-digit offset, so filling it in later shifts none
    // of the offsets already counted.
    pdf.append("xref\n1 1\n0000000009 00000 n \ntrailer\n<</Size 5 /Root 2 0 R /Prev ##########>>\n")
        .append("startxref\n0\n%%EOF\n");
    List<Integer> offsets = new ArrayList<>();
    for (String object : List.of("<</Type /Catalog /Pages 3 0 R>>", "<</Type /Pages /Kids [4 0 R] /Count 1>>",
        "<</Type /Page /Parent 3 0 R /MediaBox [0 0 612 792]>>")) {
      offsets.add(pdf.length());
      // After each add, the list size plus one gives the object numbers 2, 3 and 4.
      pdf.append(offsets.size() + 1).append(" 0 obj ").append(object).append(" endobj\n");
    }
    int main = pdf.length();
    pdf.append("xref\n0 5\n0000000000 65535 f \n0000000009 00000 n \n");
    for (int offset : offsets)
      pdf.append(String.format("%010d 00000 n \n", offset));
    // The final startxref points back at the first section.
    pdf.append("trailer\n<</Size 5 /Root 2 0 R>>\nstartxref\n").append(first).append("\n%%EOF\n");
    Files.writeString(file, pdf.toString().replace("##########", String.format("%010d", main)));
    // The two cross-reference sections make up a single revision, so there is nothing to roll back
    // to.
    assertEquals(0, new Document(file.toString()).getRolledBackDocuments().size());

    PDDocument signed = pages(2);
    PDAcroForm form = new PDAcroForm(signed);
    PDSignatureField field = new PDSignatureField(form);
    form.getFields().add(field);
    signed.getDocumentCatalog().setAcroForm(form);
    signed.save(dir.resolve("unsigned.pdf").toFile());
    // A signature field with no value is not a signature; once it has a PDSignature value, the
    // document reports one.
    assertFalse(new Document(dir.resolve("unsigned.pdf").toString()).getHasSignature());
    field.setValue(new PDSignature());
    assertTrue(open("signed.pdf", signed).getHasSignature());
  }
}
