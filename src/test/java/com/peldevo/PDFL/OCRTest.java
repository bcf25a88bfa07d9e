package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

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

/** Job 20: OCR settings, engines and their languages, and the fonts of OCR text. */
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

  @Test
  void keepsSettingsAndOffersTheLanguagesNotProhibited() {
    OCRParams params = new OCRParams();
    assertEquals(OCRParams.getTesseract4Engine(), params.getEngine());
    params.setResolution(600);
    params.setPageSegmentationMode(PageSegmentationMode.SINGLE_COLUMN);
    params.setPerformance(Performance.BEST_ACCURACY);
    params.setEnableImagePreprocessing(true);
    params.setCandidateFontNames(List.of("Courier", "Helvetica"));
    params.setConfigurationParameters(Map.of("tessedit_char_whitelist", "0123456789", "user_defined_dpi", "600"));
    LanguageSetting german = new LanguageSetting(Language.GERMAN, false);
    german.setProhibit(true);
    params.setLanguages(List.of(new LanguageSetting(Language.ENGLISH, false), new LanguageSetting(Language.FRENCH, false),
        german));
    assertEquals(600, params.getResolution());
    assertEquals(PageSegmentationMode.SINGLE_COLUMN, params.getPageSegmentationMode());
    assertEquals(Performance.BEST_ACCURACY, params.getPerformance());
    assertTrue(params.getEnableImagePreprocessing());
    assertEquals(List.of("Courier", "Helvetica"), params.getCandidateFontNames());
    assertEquals(Map.of("tessedit_char_whitelist", "0123456789", "user_defined_dpi", "600"),
        params.getConfigurationParameters());
    List<LanguageSetting> languages = params.getLanguages();
    assertEquals(3, languages.size());
    assertEquals(Language.GERMAN, languages.get(2).getLanguage());
    assertTrue(languages.get(2).getProhibit());

    OCREngine engine = new OCREngine(params);
    assertEquals(List.of(Language.ENGLISH, Language.FRENCH), engine.getAvailableLanguages());
    assertTrue(engine.isLanguageAvailable(Language.FRENCH));
    assertFalse(engine.isLanguageAvailable(Language.GERMAN));
    assertEquals(List.of(), new OCREngine().getAvailableLanguages());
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
          content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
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
        assertTrue(page.getResources().getFont(page.getResources().getFontNames().iterator().next()).isEmbedded());
      }
    }
  }

  @Test
  void refusesAnEngineThatThereIsNot() {
    OCRParams params = new OCRParams();
    params.setEngine("Nonesuch");
    assertThrows(IllegalArgumentException.class, () -> new OCREngine(params));
  }
}
