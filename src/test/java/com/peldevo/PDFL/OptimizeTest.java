package com.peldevo.PDFL;

import static com.peldevo.PDFL.PDFOptimizerCompressImageType.PDFOPTIMIZER_COLOR;
import static com.peldevo.PDFL.PDFOptimizerCompressImageType.PDFOPTIMIZER_GRAY;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.stream.MemoryCacheImageOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 19: optimizing a document. */
class OptimizeTest {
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

  static Document threePages() {
    Document doc = new Document();
    for (int i = 0; i < 3; i++)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    return doc;
  }

  @Test
  void writesTheVersionAndObjectCompressionSet() throws Exception {
    Document doc = threePages();
    PDFOptimizer optimizer = new PDFOptimizer();
    optimizer.setOption(OptimizerOption.DISCARD_BOOKMARKS, true);
    optimizer.setMaxResolution(PDFOPTIMIZER_GRAY, 150);
    optimizer.setResampleToResolution(PDFOPTIMIZER_GRAY, 100);
    optimizer.setRecompressionType(PDFOPTIMIZER_GRAY, PDFOptimizerCompressionType.PDFOPTIMIZER_RECOMPRESS_JPEG);
    optimizer.setCompressionQuality(PDFOPTIMIZER_GRAY, PDFOptimizationCompressQuality.PDFOPTIMIZER_COMPRESS_LOW_QUALITY);
    optimizer.setMajorVersion((short) 1);
    optimizer.setMinorVersion((short) 4);
    optimizer.setObjectCompression(ObjectCompressionType.NONE);
    assertTrue(optimizer.getOption(OptimizerOption.DISCARD_BOOKMARKS));
    assertFalse(optimizer.getOption(OptimizerOption.LINEARIZE));
    assertEquals(150, optimizer.getMaxResolution(PDFOPTIMIZER_GRAY));
    assertEquals(0, optimizer.getMaxResolution(PDFOPTIMIZER_COLOR));
    assertEquals(100, optimizer.getResampleToResolution(PDFOPTIMIZER_GRAY));
    assertEquals(PDFOptimizerCompressionType.PDFOPTIMIZER_RECOMPRESS_JPEG, optimizer.getRecompressionType(PDFOPTIMIZER_GRAY));
    assertEquals(PDFOptimizationCompressQuality.PDFOPTIMIZER_COMPRESS_LOW_QUALITY,
        optimizer.getCompressionQuality(PDFOPTIMIZER_GRAY));
    assertEquals(ObjectCompressionType.NONE, optimizer.getObjectCompression());

    Path plain = dir.resolve("plain.pdf");
    optimizer.optimize(doc, plain.toString());
    assertTrue(new String(Files.readAllBytes(plain), ISO_8859_1).startsWith("%PDF-1.4"));
    assertFalse(new String(Files.readAllBytes(plain), ISO_8859_1).contains("/ObjStm"));
    try (PDDocument pd = Loader.loadPDF(plain.toFile())) {
      assertEquals(3, pd.getNumberOfPages());
    }

    optimizer.setMinorVersion((short) 7);
    optimizer.setObjectCompression(ObjectCompressionType.ALL);
    List<Integer> progress = new ArrayList<>();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes)) {
      optimizer.optimize(doc, out, new ProgressMonitor() {
        @Override
        public void Call(int current, int total) {
          progress.add(current * 10 + total);
        }
      }, new CancelProc());
    }
    assertEquals(List.of(13, 23, 33), progress);
    assertTrue(bytes.toString(ISO_8859_1).startsWith("%PDF-1.7"));
    assertTrue(bytes.toString(ISO_8859_1).contains("/ObjStm"));
    try (PDDocument pd = Loader.loadPDF(bytes.toByteArray())) {
      assertEquals(3, pd.getNumberOfPages());
    }
  }

  @Test
  void refusesAVersionThatPdfHasNot() {
    PDFOptimizer optimizer = new PDFOptimizer();
    optimizer.setMajorVersion((short) 3);
    Path file = dir.resolve("none.pdf");
    assertThrows(IllegalArgumentException.class, () -> optimizer.optimize(threePages(), file.toString()));
    assertFalse(Files.exists(file));
  }
}
