/*
 * Exercises fonts two ways: fonts found in a document's pages and nested forms, and fonts made by
 * name from the standard 14. Input files come from PDFBox and are checked back with PDFBox after
 * embedding. Metrics, flags, encodings and text widths are compared against PDFBox's bundled AFM
 * data, not against fixed numbers. Embedding runs for one font directly, for a chosen list, and
 * for all fonts with progress and report callbacks.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.fontbox.afm.FontMetrics;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Fonts of a document and fonts made by name, their metrics, and embedding. */
class FontTest {
  static Library library;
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

  /** Two pages: Helvetica on the first, Times-Roman and Courier on the second, with Times-Bold in a form in a form. */
  String input() throws Exception {
    // Each inner array lists the fonts shown on one page.
    try (PDDocument pd = new PDDocument()) {
      Standard14Fonts.FontName[][] pages = {{Standard14Fonts.FontName.HELVETICA},
          {Standard14Fonts.FontName.TIMES_ROMAN, Standard14Fonts.FontName.COURIER}};
      for (Standard14Fonts.FontName[] fonts : pages) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream text = new PDPageContentStream(pd, page)) {
          text.beginText();
          for (Standard14Fonts.FontName font : fonts) {
            text.setFont(new PDType1Font(font), 12);
            text.newLineAtOffset(72, 72);
            text.showText("Sample");
          }
          text.endText();
        }
      }
      // The inner form holds Times-Bold and the outer form holds the inner one. Page 1 holds only
      // the outer form, so Times-Bold is reachable only through two levels of forms.
      PDFormXObject inner = new PDFormXObject(pd), outer = new PDFormXObject(pd);
      inner.setResources(new PDResources());
      inner.getResources().add(new PDType1Font(Standard14Fonts.FontName.TIMES_BOLD));
      outer.setResources(new PDResources());
      outer.getResources().add(inner);
      pd.getPage(1).getResources().add(outer);
      File file = dir.resolve("fonts.pdf").toFile();
      pd.save(file);
      return file.toString();
    }
  }

  static List<String> names(List<Font> fonts) {
    // Sorted so that comparisons do not depend on the order in which fonts are found.
    return fonts.stream().map(Font::getName).sorted().collect(Collectors.toList());
  }

  static List<String> embedded(String file) throws Exception {
    // Walks only each page's own font resources, never forms. Times-Bold can therefore never
    // appear in this list.
    List<String> embedded = new ArrayList<>();
    try (PDDocument pd = Loader.loadPDF(new File(file))) {
      for (PDPage page : pd.getPages()) {
        PDResources resources = page.getResources();
        for (org.apache.pdfbox.cos.COSName name : resources.getFontNames())
          if (resources.getFont(name).isEmbedded())
            embedded.add(resources.getFont(name).getName());
      }
    }
    return embedded.stream().sorted().collect(Collectors.toList());
  }

  @Test
  void listsMeasuresAndEmbedsFonts() throws Exception {
    Document doc = new Document(input());
    // Page range 0 to 1 covers both pages, and the result includes the Times-Bold nested in forms.
    List<Font> fonts = doc.getFonts(0, 1);
    assertEquals(List.of("Courier", "Helvetica", "Times-Bold", "Times-Roman"), names(fonts));
    assertEquals(List.of("Helvetica"), names(doc.getFonts(0, 0)));
    assertEquals(names(fonts), names(doc.getLoadedFonts()));
    for (Font font : fonts) {
      assertTrue(font.isFromDoc());
      assertFalse(font.getEmbedded());
      assertEquals("Type1", font.getType());
      // A PDF name prints with a leading slash, which substring(1) strips before comparing.
      assertEquals(font.getName(), font.getPDFDict().get("BaseFont").toString().substring(1));
    }

    Font bold = new Font("Helvetica-Bold", EnumSet.noneOf(FontCreateFlags.class), WritingMode.VERTICAL);
    FontMetrics metrics = Standard14Fonts.getAFM("Helvetica-Bold");
    assertEquals(metrics.getAscender(), bold.getAscent());
    assertEquals(metrics.getDescender(), bold.getDescent());
    assertEquals(metrics.getCapHeight(), bold.getCapHeight());
    assertEquals(metrics.getXHeight(), bold.getXHeight());
    assertEquals("Helvetica Bold", bold.getFullName());
    assertEquals(EnumSet.of(FontFlags.STANDARD), bold.getFlags());
    assertEquals(WritingMode.VERTICAL, bold.getWritingMode());
    assertFalse(bold.isFromDoc());
    assertEquals("WinAnsiEncoding", bold.getEncodingInfo().getEncodingName());
    assertEquals("A", bold.getEncodingInfo().getCharNames().get('A'));
    // WinAnsiEncoding covers ö, ß and €, but not the CJK character in the next check.
    assertTrue(bold.isTextRepresentable("Größe €5"));
    assertFalse(bold.isTextRepresentable("Größe \u4e2d"));
    // "Größe " is six chars (G, r, ö, ß, e, space), so the CJK character sits at index 6.
    assertEquals(6, bold.findIndexOfFirstUnrepresentableChar("Größe \u4e2d"));
    float width = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD).getStringWidth("Sample");
    // Glyph widths are in thousandths of the font size: width / 1000 * 10 at size 10.
    assertEquals(width / 1000 * 10, bold.measureTextWidth("Sample", 10), 1e-6);
    Font courier = new Font("Courier-Oblique");
    FontMetrics courierMetrics = Standard14Fonts.getAFM("Courier-Oblique");
    assertEquals(courierMetrics.getStandardVerticalWidth(), courier.getStemV());
    assertEquals(courierMetrics.getStandardHorizontalWidth(), courier.getStemH());
    assertEquals(EnumSet.of(FontFlags.FIXED_WIDTH, FontFlags.SERIF, FontFlags.STANDARD, FontFlags.ITALIC), courier.getFlags());
    // Every Courier glyph is 600 units wide, so "i" at size 12 measures 600 / 1000 * 12 = 7.2.
    assertEquals(7.2, courier.measureTextWidth("i", 12));
    Font symbol = new Font("Symbol");
    assertTrue(symbol.isTextRepresentable("\u03a9"));
    // Omega is measured from the Symbol AFM width of glyph "Omega", scaled to size 10.
    assertEquals(Standard14Fonts.getAFM("Symbol").getCharacterWidth("Omega") * 10.0 / 1000, symbol.measureTextWidth("\u03a9", 10));
    // The font list holds exactly the 14 standard fonts.
    assertEquals(14, Font.getFontList().size());
    assertTrue(names(Font.getFontList()).contains("ZapfDingbats"));
    bold.embedNow(doc);
    assertTrue(bold.getEmbedded());

    Font helvetica = fonts.stream().filter(f -> f.getName().equals("Helvetica")).findFirst().get();
    // Only the listed font is embedded, so the saved file shows Helvetica as the only embedded
    // page font.
    doc.embedFonts(List.of(helvetica));
    assertTrue(helvetica.getEmbedded());
    String first = dir.resolve("first.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), first);
    assertEquals(List.of("Helvetica"), embedded(first));

    List<Integer> progress = new ArrayList<>();
    List<ReportType> reports = new ArrayList<>();
    // Progress counts 1 to 4, one step per document font. Three reports arrive during the run.
    doc.embedFonts(EnumSet.of(EmbedFlags.NONE), new ProgressMonitor() {
      @Override
      public void Call(int current, int total) {
        progress.add(current);
      }
    }, null, new ReportProc() {
      @Override
      public void Call(ReportType type, String message, String context) {
        reports.add(type);
      }
    });
    assertEquals(List.of(1, 2, 3, 4), progress);
    assertEquals(3, reports.size());
    String all = dir.resolve("all.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), all);
    // After embedding all fonts, every page-level font is embedded. Reopening still finds all four
    // fonts, Times-Bold included.
    assertEquals(List.of("Courier", "Helvetica", "Times-Roman"), embedded(all));
    assertEquals(List.of("Courier", "Helvetica", "Times-Bold", "Times-Roman"), names(new Document(all).getFonts(0, 1)));
  }

  @Test
  void aStandardFontsMaxWidthIsItsWidestGlyph() {
    assertEquals(600, new Font("Courier").getMaxWidth());
    // The widest Helvetica glyph in its AFM data is "at", so getMaxWidth must equal that width.
    assertEquals(Standard14Fonts.getAFM("Helvetica").getCharacterWidth("at"), new Font("Helvetica").getMaxWidth());
  }

  @Test
  void symbolShowsGreekLettersUnderItsGlyphNames() {
    Font symbol = new Font("Symbol");
    // Greek letters map onto Symbol's glyph names, so Δ and μ are representable.
    assertTrue(symbol.isTextRepresentable("\u0394\u03bc"));
    // Ω, Δ and μ pass, so the first unrepresentable char is the CJK one at index 3.
    assertEquals(3, symbol.findIndexOfFirstUnrepresentableChar("\u03a9\u0394\u03bc\u4e2d"));
    // U+2206 and U+00B5 measure the same as Δ and μ.
    assertEquals(symbol.measureTextWidth("\u2206\u00b5", 10), symbol.measureTextWidth("\u0394\u03bc", 10));
  }

  @Test
  void aFontNameThatTheRuntimeCannotFindIsAnError() {
    // A name the runtime cannot find is refused at construction with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new Font("No Such Font"));
  }
}
