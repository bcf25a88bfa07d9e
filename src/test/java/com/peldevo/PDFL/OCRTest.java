/*
 * Exercises OCR engines built from OCRParams, the placing of an image in a form, and the embedding
 * of fonts used by invisible text. The language test shows that the params copy the
 * LanguageSetting objects both when they are set and when they are read, so an engine sees only
 * the states at the time of each call. The form test checks the form's bounding box against the
 * image matrix and its stream for an image with no font. The embedding test writes a two-page PDF
 * with PDFBox whose text uses a non-embedded standard font in invisible render mode, runs
 * embedOCRFonts, saves, and checks that every page's font is embedded.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** OCR settings, engines and their languages, and the fonts of OCR text. */
class OCRTest {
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

  /** The params keep copies of the settings given and got: later changes to those reach no engine. */
  @Test
  void offersTheLanguagesOfItsParamsNotProhibited() {
    OCRParams params = new OCRParams();
    LanguageSetting french = new LanguageSetting(Language.FRENCH, false), german = new LanguageSetting(Language.GERMAN, true);
    params.setLanguages(List.of(new LanguageSetting(Language.ENGLISH, false), french, german));
    // Changing these after setLanguages has no effect: French stays allowed and German stays
    // prohibited.
    french.setProhibit(true);
    german.setProhibit(false);
    // This edits a copy returned by getLanguages, so English stays allowed.
    params.getLanguages().get(0).setProhibit(true);
    OCREngine engine = new OCREngine(params);
    // German, prohibited when the list was set, is the one left out, and the order follows the
    // list given.
    assertEquals(List.of(Language.ENGLISH, Language.FRENCH), engine.getAvailableLanguages());
    assertTrue(engine.isLanguageAvailable(Language.FRENCH));
    assertFalse(engine.isLanguageAvailable(Language.GERMAN));
    // An engine made with default params offers no languages.
    assertEquals(List.of(), new OCREngine().getAvailableLanguages());
  }

  /** The form draws the image at its size, with no text under it. */
  @Test
  void placesTheImageInAForm() throws Exception {
    Path png = dir.resolve("scan.png");
    // A blank image 40 by 20 pixels, enough to give the form its size.
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png.toFile());
    Document doc = new Document();
    Image scan = new Image(png.toString());
    // The matrix scales the image's unit square to 40 by 20 and moves it to 5, 7, which the
    // bounding box checks below read back.
    scan.setMatrix(new Matrix(40, 0, 0, 20, 5, 7));
    Form form = new OCREngine().placeTextUnder(scan, doc);
    assertEquals(5, form.getBoundingBox().getLeft());
    assertEquals(7, form.getBoundingBox().getBottom());
    assertEquals(40, form.getBoundingBox().getRoundedWidth());
    assertEquals(20, form.getBoundingBox().getRoundedHeight());
    String stream = form.getStream().toString();
    assertTrue(stream.contains("/Subtype /Image /Width 40 /Height 20"), stream);
    assertFalse(stream.contains("/Font"));
    // With no matrix set, the form still comes out 20 high, matching the image's pixel height.
    assertEquals(20, new OCREngine().placeTextUnder(new Image(png.toString())).getBoundingBox().getRoundedHeight());
  }

  @Test
  void embedsTheFontsOfInvisibleText() throws Exception {
    Path file = dir.resolve("ocr.pdf");
    try (PDDocument pd = new PDDocument()) {
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(pd, page)) {
          content.beginText();
          // Helvetica is one of the standard 14 fonts, which PDFBox writes without embedding them.
          content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
          // Render mode NEITHER neither fills nor strokes the glyphs, so the text is invisible.
          content.setRenderingMode(RenderingMode.NEITHER);
          content.showText("Scanned page " + i);
          content.endText();
        }
      }
      pd.save(file.toFile());
    }
    Document doc = new Document(file.toString());
    doc.embedOCRFonts();
    doc.save(EnumSet.of(SaveFlags.FULL), dir.resolve("embedded.pdf").toString());
    try (PDDocument pd = Loader.loadPDF(dir.resolve("embedded.pdf").toFile())) {
      for (PDPage page : pd.getPages()) {
        // Each page has a single font, so the first name is the one its text uses.
        assertTrue(page.getResources().getFont(page.getResources().getFontNames().iterator().next()).isEmbedded());
      }
    }
  }

  @Test
  void refusesAnEngineThatThereIsNot() {
    OCRParams params = new OCRParams();
    params.setEngine("Nonesuch");
    // The library does not know this engine name, so it refuses it as soon as the engine is built.
    assertThrows(IllegalArgumentException.class, () -> new OCREngine(params));
  }
}
