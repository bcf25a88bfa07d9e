/*
 * Writes a PDF with PDFBox that has nested bookmarks and embedded files split over two name-tree
 * leaves. It then checks how Document finds bookmarks by title, gathers attachments from the whole
 * tree or from one leaf, and walks indirect objects. It also checks that a collection it adds or
 * removes survives a save. input() writes a fresh file into the per-test directory on each call.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bookmarks, attachments and collections. */
class BookmarkTest {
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
   * Builds one name-tree leaf: a TreeMap keeps the names sorted, and each embedded file's content
   * is just the bytes of its own name.
   */
  static PDEmbeddedFilesNameTreeNode leaf(PDDocument pd, String... names) throws Exception {
    Map<String, PDComplexFileSpecification> files = new java.util.TreeMap<>();
    for (String name : names) {
      PDComplexFileSpecification spec = new PDComplexFileSpecification();
      spec.setFile(name);
      spec.setEmbeddedFile(new PDEmbeddedFile(pd, new ByteArrayInputStream(name.getBytes())));
      files.put(name, spec);
    }
    PDEmbeddedFilesNameTreeNode leaf = new PDEmbeddedFilesNameTreeNode();
    leaf.setNames(files);
    return leaf;
  }

  /** Three pages; bookmarks Intro (with Part under it) and Part; files a, b and c in two kids. */
  String input() throws Exception {
    try (PDDocument pd = new PDDocument()) {
      PDDocumentOutline outline = new PDDocumentOutline();
      for (String title : new String[] {"Intro", "Part"}) {
        PDPage page = new PDPage();
        pd.addPage(page);
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        item.setDestination(page);
        outline.addLast(item);
      }
      PDOutlineItem inner = new PDOutlineItem();
      inner.setTitle("Part");
      // This second Part sits under Intro and has no destination, so two bookmarks share the title
      // at different depths.
      outline.getFirstChild().addLast(inner);
      pd.addPage(new PDPage());
      pd.getDocumentCatalog().setDocumentOutline(outline);
      PDEmbeddedFilesNameTreeNode files = new PDEmbeddedFilesNameTreeNode();
      files.setKids(List.of(leaf(pd, "a.txt", "b.txt"), leaf(pd, "c.txt")));
      PDDocumentNameDictionary names = new PDDocumentNameDictionary(pd.getDocumentCatalog());
      names.setEmbeddedFiles(files);
      pd.getDocumentCatalog().setNames(names);
      File file = dir.resolve("attached.pdf").toFile();
      pd.save(file);
      return file.toString();
    }
  }

  /**
   * Reopens the saved file with PDFBox and reports whether the catalog has a Collection entry.
   */
  static boolean hasCollection(String file) throws Exception {
    try (PDDocument pd = Loader.loadPDF(new File(file))) {
      return pd.getDocumentCatalog().getCOSObject().containsKey(COSName.COLLECTION);
    }
  }

  @Test
  void findsBookmarksAttachmentsAndCollections() throws Exception {
    Document doc = new Document(input());
    assertNotNull(doc.getBookmarkRoot());
    assertNotNull(doc.findBookmark("Intro"));
    assertNotNull(doc.findBookmark("Part", 1));
    // The plain lookup returns the nested Part, whose Parent is Intro, so the search enters
    // Intro's children before reaching the top-level Part.
    PDFDict inner = doc.findBookmark("Part").getPDFDict();
    assertEquals("Intro", ((PDFString) ((PDFDict) inner.get("Parent")).get("Title")).getValue());
    // With two bookmarks titled Part, index 1 still finds one and index 2 finds none.
    assertNull(doc.findBookmark("Part", 2));
    // Attachments come from both leaves in name order, so index 2 is c.txt from the second leaf.
    assertEquals(3, doc.getAttachments().size());
    assertEquals("c.txt", ((PDFString) doc.getAttachments().get(2).getPDFDict().get("F")).getValue());

    List<FileAttachment> found = new ArrayList<>();
    // Starting from the EmbeddedFiles root gathers the files of every kid, three in all.
    doc.lookForKidsInNameTree(doc.getNameTree("EmbeddedFiles").getPDFDict(), found);
    assertEquals(3, found.size());
    List<Integer> leaves = new ArrayList<>();
    doc.enumIndirectPDFObjects(new PDFObjectEnumProc() {
      @Override
      public boolean Call(PDFObject object, PDFObject parent) {
        // Leaves are told apart by their Limits entry; each hit collects the names of one leaf,
        // and returning true lets the walk reach the other leaf as well.
        if (object instanceof PDFDict && ((PDFDict) object).get("Limits") != null) {
          List<FileAttachment> leaf = new ArrayList<>();
          doc.collectNamesOfTree((PDFArray) ((PDFDict) object).get("Names"), leaf);
          leaves.add(leaf.size());
        }
        return true;
      }
    });
    // Sorting keeps the check independent of visit order: c's leaf holds one name, and the leaf
    // with a and b holds two.
    leaves.sort(null);
    assertEquals(List.of(1, 2), leaves);

    assertNull(doc.getCollection());
    // The source has no collection; createCollection adds a Collection dictionary, which the full
    // save writes into the catalog.
    doc.createCollection();
    assertEquals("/Collection", doc.getCollection().getPDFDict().get("Type").toString());
    String file = dir.resolve("collection.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), file);
    assertEquals(true, hasCollection(file));
    Document again = new Document(file);
    // Removing it from the reopened copy and saving again leaves no Collection entry in the
    // catalog.
    again.removeCollection();
    assertNull(again.getCollection());
    String removed = dir.resolve("removed.pdf").toString();
    again.save(EnumSet.of(SaveFlags.FULL), removed);
    assertEquals(false, hasCollection(removed));
  }

  @Test
  void aTitleThatNoBookmarkHasFindsNothing() throws Exception {
    // A title that no bookmark has, at any depth, gives null rather than an exception.
    assertNull(new Document(input()).findBookmark("Appendix"));
  }
}
