/*
 * Exercises the document conversions end to end. Before each test a fresh two-page text PDF is
 * written; it is cloned to PDF/A and PDF/X and converted to Word, Excel and PowerPoint. PDFBox,
 * XMPBox and Apache POI then open the outputs to check their contents. A hand-built XPS package
 * checks page sizes, text position and fill rules after import. The shared Library is created once
 * before all tests and deleted after them.
 */
package com.peldevo.PDFL;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.xml.DomXmpParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PDF/A and PDF/X clones, documents from XPS, and Office files from PDF. */
class ConversionTest {
  static Library library;
  @TempDir
  Path dir;
  /**
   * The input PDF, rewritten in the per-test temporary directory before every test.
   */
  Path pdf;

  @BeforeAll
  static void start() {
    library = new Library();
  }

  @AfterAll
  static void end() {
    library.delete();
  }

  /** Two pages of two lines each. */
  @BeforeEach
  void twoPages() throws Exception {
    pdf = dir.resolve("text.pdf");
    try (PDDocument pd = new PDDocument()) {
      for (String name : List.of("First", "Second")) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(pd, page)) {
          content.beginText();
          content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
          // Each page has its "page" line at (72, 700) and "ends here" 20 points below it; the
          // Office checks expect these as two separate lines.
          content.newLineAtOffset(72, 700);
          content.showText(name + " page");
          content.newLineAtOffset(0, -20);
          content.showText("ends here");
          content.endText();
        }
      }
      pd.save(pdf.toFile());
    }
  }

  @Test
  void clonesAsPdfaAndPdfx() throws Exception {
    Document doc = new Document(pdf.toString());
    PDFAConvertResult pdfa = doc.cloneAsPDFADocument(PDFProcessorPDFAConversionOption.KPDFPROCESSOR_CONVERT_TO_PDFA_2B_RGB,
        new PDFAConvertParams());
    // The PDF/A-2b result asks for a full, compressed save, and those flags are passed straight to
    // save.
    assertEquals(EnumSet.of(SaveFlags.FULL, SaveFlags.COMPRESSED), pdfa.getPdfaSaveFlags());
    pdfa.getPdfaDocument().save(pdfa.getPdfaSaveFlags(), dir.resolve("a.pdf").toString());
    try (PDDocument pd = Loader.loadPDF(dir.resolve("a.pdf").toFile())) {
      XMPMetadata xmp = new DomXmpParser().parse(pd.getDocumentCatalog().getMetadata().toByteArray());
      // Part 2 and conformance B in the XMP identification schema match the 2B option chosen
      // above.
      assertEquals(2, xmp.getPDFAIdentificationSchema().getPart());
      assertEquals("B", xmp.getPDFAIdentificationSchema().getConformance());
      assertEquals(2, pd.getNumberOfPages());
    }

    PDFXConvertResult pdfx = doc.cloneAsPDFXDocument(PDFProcessorPDFXConversionOption.KPDFPROCESSOR_CONVERT_TO_PDFX_1A_2001,
        new PDFXConvertParams());
    // The PDF/X-1a result asks for a full save without compression instead.
    assertEquals(EnumSet.of(SaveFlags.FULL, SaveFlags.UNCOMPRESSED), pdfx.getPdfxSaveFlags());
    pdfx.getPdfxDocument().save(pdfx.getPdfxSaveFlags(), dir.resolve("x.pdf").toString());
    try (PDDocument pd = Loader.loadPDF(dir.resolve("x.pdf").toFile())) {
      assertEquals("PDF/X-1a:2001", pd.getDocumentInformation().getCustomMetadataValue("GTS_PDFXVersion"));
      assertEquals(2, pd.getNumberOfPages());
    }
    // The file the clones came from still has no XMP metadata stream after both clones were made
    // and saved.
    try (PDDocument pd = Loader.loadPDF(pdf.toFile())) {
      assertEquals(null, pd.getDocumentCatalog().getMetadata());
    }
  }

  @Test
  void readsTheFixedPagesOfAnXpsPackage() throws Exception {
    Path xps = dir.resolve("two.xps");
    // A minimal XPS package: the sequence points at one fixed document that lists two pages. The
    // first page has a text run, a red triangle and two squares with holes, and the second page is
    // empty.
    Map<String, String> parts = Map.of("FixedDocumentSequence.fdseq",
        "<FixedDocumentSequence><DocumentReference Source=\"Documents/1/FixedDocument.fdoc\"/></FixedDocumentSequence>",
        "Documents/1/FixedDocument.fdoc",
        "<FixedDocument><PageContent Source=\"Pages/1.fpage\"/><PageContent Source=\"Pages/2.fpage\"/></FixedDocument>",
        "Documents/1/Pages/1.fpage", "<FixedPage Width=\"816\" Height=\"1056\"><Glyphs OriginX=\"96\" OriginY=\"192\" "
            + "FontRenderingEmSize=\"16\" Fill=\"#FF000000\" UnicodeString=\"Hello XPS \u03A9\"/>"
            + "<Path Data=\"F1 M 96,400 L 196,400 196,500 Z\" Fill=\"#FF0000\"/>"
            + "<Path Data=\"F0 M 300,10 L 390,10 390,100 300,100 Z M 320,30 L 370,30 370,80 320,80 Z\" Fill=\"#FF0000\"/>"
            + "<Path Data=\"F1 M 500,10 L 590,10 590,100 500,100 Z M 520,30 L 570,30 570,80 520,80 Z\" Fill=\"#FF0000\"/>"
            + "</FixedPage>",
        "Documents/1/Pages/2.fpage", "<FixedPage Width=\"1056\" Height=\"816\"/>");
    // Each map entry becomes a zip entry named by its part path, written as UTF-8 so that the Ω in
    // the glyph text survives.
    try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(xps))) {
      for (Map.Entry<String, String> part : parts.entrySet()) {
        zip.putNextEntry(new ZipEntry(part.getKey()));
        zip.write(part.getValue().getBytes(UTF_8));
      }
    }
    Document doc = new Document(xps.toString(), new XPSConvertParams());
    assertEquals(2, doc.getNumPages());
    // XPS measures in 1/96 inch, so 816 by 1056 becomes 612 by 792 points, and the second page's
    // 1056 by 816 becomes 792 by 612.
    assertEquals(612, doc.getPage(0).getMediaBox().getRoundedWidth());
    assertEquals(612, doc.getPage(1).getMediaBox().getRoundedHeight());
    assertEquals(792, doc.getPage(1).getMediaBox().getRoundedWidth());
    List<DocTextFinderMatch> hello = new DocTextFinder(doc, new WordFinderConfig()).getMatchList(0, 1, "Hello XPS");
    assertEquals(1, hello.size());
    Quad h = hello.get(0).getQuadInfo().get(0).getQuads().get(0);
    // The glyph origin (96, 192) becomes (72, 144) points from the top, which is 792 - 144 = 648
    // from the bottom; the quad must start near x 72 and straddle that baseline.
    assertTrue(Math.abs(h.getBottomLeft().getH() - 72) < 1 && h.getBottomLeft().getV() < 648 && h.getTopLeft().getV() > 648);
    BufferedImage page = doc.getPage(0).makeBufferedImage(null, new PageImageParams(NamedColorSpace.makeDeviceRGB(),
        EnumSet.noneOf(SmoothFlags.class), 0, 0, 72, 72, EnumSet.noneOf(DrawFlags.class)));
    // The pixel checks work out at one pixel per point, with y counted from the top. The triangle
    // becomes (72, 300), (147, 300), (147, 375), its slanted edge is at y 363 for x 135, and so
    // (135, 315) is inside and red.
    assertEquals(0xFFFF0000, page.getRGB(135, 315));
    // At x 80 the slanted edge is at y 308, so (80, 360) lies outside the triangle and stays
    // white.
    assertEquals(0xFFFFFFFF, page.getRGB(80, 360));
    // F0 fills by the even-odd rule, F1 by the non-zero one
    assertEquals(0xFFFF0000, page.getRGB(230, 12));
    // F0's inner square scales to 240 to 277.5 by 22.5 to 60, so (259, 41) falls in the even-odd
    // hole and stays white, while (230, 12) lies only in the outer ring.
    assertEquals(0xFFFFFFFF, page.getRGB(259, 41));
    // Both F1 squares run in the same direction, so the inner one, 390 to 427.5 by 22.5 to 60, has
    // winding number 2, and (409, 41) is filled red.
    assertEquals(0xFFFF0000, page.getRGB(409, 41));
  }

  @Test
  void writesThePdfsTextIntoOfficeFiles() throws Exception {
    Path word = dir.resolve("text.docx"), excel = dir.resolve("text.xlsx"), slides = dir.resolve("text.pptx");
    // Each converter returns true here and writes the output path it is given; the false case is
    // the last test.
    assertTrue(Document.convertToWord(pdf.toString(), word.toString()));
    assertTrue(Document.convertToExcel(pdf.toString(), excel.toString()));
    assertTrue(Document.convertToPowerPoint(pdf.toString(), slides.toString()));
    try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word.toFile()))) {
      // Word gets one paragraph per text line, in page order.
      assertEquals(List.of("First page", "ends here", "Second page", "ends here"),
          doc.getParagraphs().stream().map(XWPFParagraph::getText).toList());
    }
    try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(excel.toFile()))) {
      // Excel gets one row per line on the first sheet, so row 2 holds the second page's first
      // line.
      assertEquals(4, book.getSheetAt(0).getPhysicalNumberOfRows());
      assertEquals("Second page", book.getSheetAt(0).getRow(2).getCell(0).getStringCellValue());
    }
    try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(slides.toFile()))) {
      assertEquals(2, show.getSlides().size());
      // PowerPoint gets one slide per page, with both lines in the first shape joined by a
      // newline.
      assertEquals("Second page\nends here", ((XSLFTextShape) show.getSlides().get(1).getShapes().get(0)).getText());
    }
  }

  @Test
  void answersFalseForAnInputThatIsNoPdf() throws Exception {
    Path text = Files.writeString(dir.resolve("notes.txt"), "no PDF");
    Path word = dir.resolve("notes.docx");
    // A plain text input makes the Word conversion return false, and no output file is created.
    assertFalse(Document.convertToWord(text.toString(), word.toString()));
    assertFalse(Files.exists(word));
  }
}
