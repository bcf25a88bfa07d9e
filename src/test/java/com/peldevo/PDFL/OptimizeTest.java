/*
 * Runs PDFOptimizer over small documents and inspects the output both as raw bytes and through
 * PDFBox. One test writes the same document twice with one optimizer: first to a file as PDF 1.4
 * with no object streams, then to a memory stream as PDF 1.5 with object streams, recording
 * progress. Another test builds a file with info, an outline, a JavaScript open action, a text and
 * a link annotation and a hidden layer. It turns on the discard and flatten options and checks
 * that the output loses those parts while the source Document keeps them. The last test shows that
 * an unsupported major version is refused before any file is written.
 */
package com.peldevo.PDFL;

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
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Optimizing a document. */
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

  /**
   * Three empty US Letter pages, 612 by 792 points, each added after the current last page.
   */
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
    // Gray image settings; the pages carry no images, so the output checks below do not depend on
    // them.
    optimizer.setMaxResolution(PDFOPTIMIZER_GRAY, 150);
    optimizer.setResampleToResolution(PDFOPTIMIZER_GRAY, 100);
    optimizer.setRecompressionType(PDFOPTIMIZER_GRAY, PDFOptimizerCompressionType.PDFOPTIMIZER_RECOMPRESS_JPEG);
    optimizer.setCompressionQuality(PDFOPTIMIZER_GRAY, PDFOptimizationCompressQuality.PDFOPTIMIZER_COMPRESS_LOW_QUALITY);
    optimizer.setMajorVersion((short) 1);
    optimizer.setMinorVersion((short) 4);
    // NONE keeps every object out of object streams, which the absence of /ObjStm below confirms.
    optimizer.setObjectCompression(ObjectCompressionType.NONE);

    Path plain = dir.resolve("plain.pdf");
    optimizer.optimize(doc, plain.toString());
    // The header line carries the version set through the major and minor numbers, here 1 and 4.
    assertTrue(new String(Files.readAllBytes(plain), ISO_8859_1).startsWith("%PDF-1.4"));
    assertFalse(new String(Files.readAllBytes(plain), ISO_8859_1).contains("/ObjStm"));
    try (PDDocument pd = Loader.loadPDF(plain.toFile())) {
      assertEquals(3, pd.getNumberOfPages());
    }

    // Object streams came with PDF 1.5, so the version is raised along with them.
    optimizer.setMinorVersion((short) 5);
    optimizer.setObjectCompression(ObjectCompressionType.ALL);
    List<Integer> progress = new ArrayList<>();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The stream is closed before the bytes are read, so everything it cached has been written
    // into the byte array.
    try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes)) {
      optimizer.optimize(doc, out, new ProgressMonitor() {
        @Override
        public void Call(int current, int total) {
          // Packs each call into one number: page 1 of 3 gives 13. The list of 13, 23, 33
          // therefore shows one call per page, in order.
          progress.add(current * 10 + total);
        }
      }, new CancelProc());
    }
    assertEquals(List.of(13, 23, 33), progress);
    assertTrue(bytes.toString(ISO_8859_1).startsWith("%PDF-1.5"));
    assertTrue(bytes.toString(ISO_8859_1).contains("/ObjStm"));
    try (PDDocument pd = Loader.loadPDF(bytes.toByteArray())) {
      assertEquals(3, pd.getNumberOfPages());
    }
  }

  /** The options drop from the optimized file what they name, and the document keeps it. */
  @Test
  void discardsWhatTheOptionsNameAndFlattensLayers() throws Exception {
    Path input = dir.resolve("full.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDOptionalContentProperties layers = new PDOptionalContentProperties();
      PDOptionalContentGroup hidden = new PDOptionalContentGroup("Hidden");
      layers.addGroup(hidden);
      // The group is off, so the square drawn in it is hidden content.
      layers.setGroupEnabled(hidden, false);
      pd.getDocumentCatalog().setOCProperties(layers);
      PDPage page = new PDPage();
      pd.addPage(page);
      try (PDPageContentStream content = new PDPageContentStream(pd, page)) {
        content.beginMarkedContent(COSName.OC, hidden);
        content.addRect(20, 20, 10, 10);
        content.fill();
        content.endMarkedContent();
      }
      // The text annotation counts as a comment; the link does not and is expected to remain.
      page.getAnnotations().add(new PDAnnotationText());
      page.getAnnotations().add(new PDAnnotationLink());
      pd.getDocumentInformation().setTitle("Kept");
      pd.getDocumentCatalog().setDocumentOutline(new PDDocumentOutline());
      // A JavaScript open action, the target of DISCARD_JAVA_SCRIPT_ACTIONS.
      pd.getDocumentCatalog().setOpenAction(new PDActionJavaScript("app.alert(1)"));
      pd.save(input.toFile());
    }
    Document doc = new Document(input.toString());
    PDFOptimizer optimizer = new PDFOptimizer();
    for (OptimizerOption option : List.of(OptimizerOption.DISCARD_DOCUMENT_INFO, OptimizerOption.DISCARD_BOOKMARKS,
        OptimizerOption.DISCARD_COMMENTS, OptimizerOption.DISCARD_JAVA_SCRIPT_ACTIONS,
        OptimizerOption.FLATTEN_OPTIONAL_CONTENT))
      optimizer.setOption(option, true);
    Path output = dir.resolve("optimized.pdf");
    optimizer.optimize(doc, output.toString());
    try (PDDocument pd = Loader.loadPDF(output.toFile())) {
      assertEquals(null, pd.getDocumentInformation().getTitle());
      assertEquals(null, pd.getDocumentCatalog().getDocumentOutline());
      assertEquals(null, pd.getDocumentCatalog().getCOSObject().getItem(COSName.OPEN_ACTION));
      assertEquals(null, pd.getDocumentCatalog().getOCProperties());
      // The hidden square was the only path drawn, so no re operator remains once flattening drops
      // the content of the off layer.
      assertFalse(new String(pd.getPage(0).getContents().readAllBytes(), ISO_8859_1).contains("re"));
      // Of the two annotations, only the link is left.
      assertEquals(List.of("Link"), pd.getPage(0).getAnnotations().stream().map(PDAnnotation::getSubtype).toList());
    }
    // The optimizer writes a new file and leaves the loaded Document unchanged, including its
    // title and its layer.
    assertEquals("Kept", doc.getTitle());
    assertEquals(1, doc.getOptionalContentGroups().size());
  }

  @Test
  void refusesAVersionThatPdfHasNot() {
    PDFOptimizer optimizer = new PDFOptimizer();
    optimizer.setMajorVersion((short) 3);
    Path file = dir.resolve("none.pdf");
    // Major version 3 is rejected before anything is written, so the target file never appears.
    assertThrows(IllegalArgumentException.class, () -> optimizer.optimize(threePages(), file.toString()));
    assertFalse(Files.exists(file));
  }
}
