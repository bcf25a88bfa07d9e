/*
 * Covers a Document's life across files: creating pages, saving in full, as a copy, incrementally,
 * compressed or not, and to files, ImageIO streams or in-memory byte sinks. It also covers
 * reopening, repairing and opening secured files. Saved files are checked independently with
 * PDFBox page counts and by searching the raw bytes for header and operator text. Saves also
 * report progress, can be cancelled, and leave no file and no changed state when they fail. Dirty
 * flags, file name and IDs are checked after each step.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Creating, opening and saving documents. */
class DocumentTest {
  /**
   * Shared by every test, created in start and deleted in end.
   */
  static Library library;
  static final EnumSet<SaveFlags> FULL = EnumSet.of(SaveFlags.FULL);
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

  /** A JavaStreamFile over bytes in memory. */
  static class Bytes extends JavaStreamFile {
    /**
     * Collects every byte the document writes, so a test can reopen the output from toByteArray.
     */
    final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /**
     * Bytes handed to the document when it reads.
     */
    final ByteArrayInputStream source;

    Bytes(byte[] data) {
      source = new ByteArrayInputStream(data);
    }

    @Override
    public int read(byte[] buffer) {
      return source.read(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer) {
      written.writeBytes(buffer);
    }
  }

  /**
   * Counts pages with PDFBox rather than the library under test, so the count does not depend on
   * the library's own reader.
   */
  static int pages(Path file) throws Exception {
    try (PDDocument pd = Loader.loadPDF(file.toFile())) {
      return pd.getNumberOfPages();
    }
  }

  @Test
  void createsSavesAndOpensInEachForm() throws Exception {
    Document doc = new Document();
    for (int i = 0; i < 3; i++)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    // Adding pages marks a new document as needing a save, and a save with a path clears the flag
    // and adopts that path as the file name.
    assertTrue(doc.getNeedsSave());
    Path a = dir.resolve("a.pdf");
    doc.save(FULL, a.toString());
    assertFalse(doc.getNeedsSave());
    assertEquals(a.toString(), doc.getFileName());
    assertEquals(3, pages(a));
    // A new document saved with FULL alone carries a 1.4 header.
    assertTrue(text(a).startsWith("%PDF-1.4"));

    Document opened = new Document(a.toString());
    assertEquals(3, opened.getNumPages());
    assertFalse(opened.getIsModified());
    assertFalse(opened.getWasRepaired());
    assertFalse(opened.getIsLinearized());
    // Raising the minor version to 7 changes only the version string. The major version stays 1,
    // and the file still counts as older than the current library.
    opened.setMinorVersion((short) 7);
    assertEquals("1.7", opened.getVersionString());
    assertEquals(1, opened.getMajorVersion());
    assertTrue(opened.getVersionIsOlderThanCurrentLibrary());
    // Inserting a page at index 0 marks the opened document as modified.
    opened.createPage(0, new Rect(0, 0, 300, 300));
    assertTrue(opened.getIsModified());
    // A COPY save writes elsewhere but keeps the file name and the dirty flag. The following
    // save(FULL) without a path therefore still writes back to a.pdf.
    opened.save(EnumSet.of(SaveFlags.FULL, SaveFlags.COPY), dir.resolve("copy.pdf").toString());
    assertEquals(a.toString(), opened.getFileName());
    assertTrue(opened.getNeedsSave());
    opened.save(FULL);
    opened.close();
    assertEquals(4, pages(a));
    // The header now reads 1.7. A FULL save without COMPRESSED writes no object streams.
    assertTrue(text(a).startsWith("%PDF-1.7") && !text(a).contains("/ObjStm"));

    Path b = dir.resolve("b.pdf");
    // The same document is read from and written to ImageIO streams instead of paths.
    try (ImageInputStream in = ImageIO.createImageInputStream(a.toFile());
        ImageOutputStream out = ImageIO.createImageOutputStream(b.toFile())) {
      Document streamed = new Document(in);
      assertEquals(4, streamed.getNumPages());
      streamed.save(FULL, out);
    }
    assertEquals(4, pages(b));

    List<Integer> steps = new ArrayList<>();
    // Records each current value the save reports, ignoring total.
    ProgressMonitor monitor = new ProgressMonitor() {
      @Override
      public void Call(int current, int total) {
        steps.add(current);
      }
    };
    // Returning false lets the save run to the end.
    CancelProc goOn = new CancelProc() {
      @Override
      public boolean Call() {
        return false;
      }
    };
    Bytes sink = new Bytes(new byte[0]);
    doc.save(FULL, sink, monitor, goOn);
    // For three pages the monitor sees 0 before any page is written and then 1, 2 and 3.
    assertEquals(List.of(0, 1, 2, 3), steps);
    assertEquals(3, new Document(new Bytes(sink.written.toByteArray())).getNumPages());

    // Returning true cancels the save.
    CancelProc stop = new CancelProc() {
      @Override
      public boolean Call() {
        return true;
      }
    };
    Path c = dir.resolve("c.pdf");
    assertThrows(CancellationException.class, () -> doc.save(FULL, c.toString(), monitor, stop));
    // The cancelled save leaves no file behind.
    assertFalse(Files.exists(c));
  }

  static String text(Path file) throws Exception {
    // ISO-8859-1 maps every byte to one char, so binary parts of a PDF turn into searchable text
    // without decoding errors.
    return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
  }

  @Test
  void savesAsItsFlagsAsk() throws Exception {
    // PDFBox compresses this content stream by default, while NO_COMPRESSION keeps its objects out
    // of object streams.
    Path a = dir.resolve("flate.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDPage page = new PDPage();
      pd.addPage(page);
      try (PDPageContentStream content = new PDPageContentStream(pd, page)) {
        content.addRect(10, 10, 100, 100);
        content.fill();
      }
      pd.save(a.toFile(), CompressParameters.NO_COMPRESSION);
    }
    Document doc = new Document(a.toString());
    // For this file the library is expected to report compression level 6 and no PxDF status.
    assertEquals(6, doc.getCompressionLevel());
    assertFalse(doc.getIsPxDF());
    Path b = dir.resolve("b.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL, SaveFlags.UNCOMPRESSED), b.toString());
    // UNCOMPRESSED writes the content stream as plain text, so the rectangle operator "100 100 re"
    // is visible in the bytes.
    assertTrue(text(b).startsWith("%PDF-1.4") && text(b).contains("100 100 re") && !text(b).contains("/ObjStm"));
    // The version is raised to 1.5 first. The COMPRESSED save then writes a 1.5 header and packs
    // objects into object streams.
    doc.setMinorVersion((short) 5);
    doc.save(EnumSet.of(SaveFlags.FULL, SaveFlags.COMPRESSED), dir.resolve("c.pdf").toString());
    assertTrue(text(dir.resolve("c.pdf")).startsWith("%PDF-1.5") && text(dir.resolve("c.pdf")).contains("/ObjStm"));
    EnumSet<SaveFlags> noFontOptimization = EnumSet.of(SaveFlags.SAVE_LINEARIZED_NO_OPTIMIZE_FONTS);
    // The flags survive a round trip through their integer form.
    assertEquals(noFontOptimization, SaveFlags.IntToFlags(SaveFlags.FlagsToInt(noFontOptimization)));

    // An incremental save appends to the file; a full save of a change gives a new instance ID.
    byte[] before = Files.readAllBytes(b);
    Document opened = new Document(b.toString());
    // Reopened from the uncompressed b.pdf, the document reports level 0 and does not require a
    // full save, so incremental saves are allowed.
    assertEquals(0, opened.getCompressionLevel());
    assertFalse(opened.getRequiresFullSave());
    opened.setTitle("second");
    opened.save(EnumSet.of(SaveFlags.INCREMENTAL));
    // The earlier file must still be an unchanged prefix of the new one.
    assertArrayEquals(before, Arrays.copyOf(Files.readAllBytes(b), before.length));
    // Each incremental save adds one rolled-back document: one after the first save, two after the
    // second.
    assertEquals(1, new Document(b.toString()).getRolledBackDocuments().size());
    byte[] once = Files.readAllBytes(b);
    opened.setTitle("second again");
    opened.save(EnumSet.of(SaveFlags.INCREMENTAL));
    assertArrayEquals(once, Arrays.copyOf(Files.readAllBytes(b), once.length));
    assertEquals(2, new Document(b.toString()).getRolledBackDocuments().size());
    byte[] permanent = opened.getPermanentID(), instance = opened.getInstanceID();
    opened.setTitle("third");
    // A full save rewrites the whole file. It keeps the permanent ID but gets a new instance ID.
    opened.save(FULL);
    Document third = new Document(b.toString());
    assertEquals("third", third.getTitle());
    assertArrayEquals(permanent, third.getPermanentID());
    assertFalse(Arrays.equals(instance, third.getInstanceID()));
    // Cloning as a PDF/X document yields a document that reports getIsPxDF true.
    assertTrue(third.cloneAsPDFXDocument(PDFProcessorPDFXConversionOption.KPDFPROCESSOR_CONVERT_TO_PDFX_32003,
        new PDFXConvertParams()).getPdfxDocument().getIsPxDF());
  }

  @Test
  void aFailedSaveLeavesTheDocumentAsItWas() throws Exception {
    Path a = dir.resolve("a.pdf");
    new Document().save(FULL, a.toString());
    Document doc = new Document(a.toString());
    doc.setTitle("changed");
    byte[] instance = doc.getInstanceID();
    // The directory "missing" does not exist, so writing fails before the save can complete.
    assertThrows(UncheckedIOException.class, () -> doc.save(FULL, dir.resolve("missing/x.pdf").toString()));
    // After the failure, the dirty flag, the file name and the instance ID are all as they were
    // before the call.
    assertTrue(doc.getNeedsSave());
    assertEquals(a.toString(), doc.getFileName());
    assertArrayEquals(instance, doc.getInstanceID());
  }

  @Test
  void compressedFlateEncodesStreamsWithoutAFilter() throws Exception {
    Path a = dir.resolve("plain.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDPage page = new PDPage();
      pd.addPage(page);
      // The last argument turns PDFBox compression off, so b.pdf starts with a plain-text content
      // stream.
      try (PDPageContentStream content = new PDPageContentStream(pd, page, PDPageContentStream.AppendMode.APPEND,
          false)) {
        content.addRect(10, 10, 100, 100);
        content.fill();
      }
      pd.save(a.toFile(), CompressParameters.NO_COMPRESSION);
    }
    Document doc = new Document(a.toString());
    doc.setMinorVersion((short) 3);
    Path b = dir.resolve("b.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL, SaveFlags.COMPRESSED), b.toString());
    // COMPRESSED encodes the formerly plain stream, so the rectangle operator no longer appears,
    // even under a 1.3 header.
    assertTrue(text(b).startsWith("%PDF-1.3") && !text(b).contains("100 100 re"));
    assertEquals(6, new Document(b.toString()).getCompressionLevel());
    // The in-memory page content still holds one element after the save.
    assertEquals(1, doc.getPage(0).getContent().getNumElements());
  }

  @Test
  void refusesWhatItCannotOpen() throws Exception {
    // A missing file and a file that is not a PDF both fail with UncheckedIOException.
    assertThrows(UncheckedIOException.class, () -> new Document(dir.resolve("missing.pdf").toString()));
    Path text = Files.writeString(dir.resolve("text.pdf"), "not a PDF");
    assertThrows(UncheckedIOException.class, () -> new Document(text.toString()));

    Document doc = new Document();
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 200, 200));
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 200, 200));
    Path file = dir.resolve("damaged.pdf");
    doc.save(FULL, file.toString());
    String pdf = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
    // Points startxref at offset 9, so the cross-reference table cannot be found where the file
    // says it is.
    Files.write(file, pdf.replaceFirst("startxref\\s+\\d+", "startxref\n9").getBytes(StandardCharsets.ISO_8859_1));
    // With repair off the damaged file is refused. With repair on it opens, is flagged as
    // repaired, and keeps both pages.
    assertThrows(UncheckedIOException.class,
        () -> new Document(file.toString(), "", PermissionRequestOperation.OPEN, false));
    Document repaired = new Document(file.toString(), "", PermissionRequestOperation.OPEN, true);
    assertTrue(repaired.getWasRepaired());
    assertEquals(2, repaired.getNumPages());
    // A document that was never saved has no file name, so a save without a path throws
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new Document().save(FULL));

    // Only printing is granted, so the user password alone cannot open the file for MODIFY. The
    // owner password can.
    doc.secure(EnumSet.of(PermissionFlags.PRINT), "user", "owner");
    doc.save(FULL, file.toString());
    assertTrue(text(file).startsWith("%PDF-1.4"));
    assertThrows(IllegalStateException.class,
        () -> new Document(file.toString(), "user", PermissionRequestOperation.MODIFY, false));
    // The same refusal holds when the secured bytes come through a JavaStreamFile instead of a
    // path.
    assertThrows(IllegalStateException.class, () -> new Document(new Bytes(Files.readAllBytes(file)), "user",
        PermissionRequestOperation.MODIFY, false));
    assertEquals(2, new Document(file.toString(), "owner", PermissionRequestOperation.MODIFY, false).getNumPages());
  }
}
