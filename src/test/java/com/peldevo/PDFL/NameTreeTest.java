/*
 * Builds a small PDF with PDFBox that holds a name tree, Samples, split over two leaf kids. It
 * edits that tree through the library's NameTree and NumberTree, then checks both the library's
 * own view and the saved file's raw structure. The keys helper walks a tree in order through
 * enumEntries and records each pair as key=value text. The saved output is read back with PDFBox
 * so that each kid's Limits and the Nums array can be checked directly, showing where new keys
 * landed.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Name trees in the document's /Names, and number trees. */
class NameTreeTest {
  /**
   * Shared by every test in the class: it is started once before them and deleted after them.
   */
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
   * Builds a leaf that holds exactly two keys, low and high, and uses the same two strings as its
   * Limits, so callers must pass low before high.
   */
  static COSDictionary leaf(String low, int lowValue, String high, int highValue) {
    COSDictionary leaf = new COSDictionary();
    leaf.setItem(COSName.LIMITS, new COSArray(List.of(new COSString(low), new COSString(high))));
    leaf.setItem(COSName.NAMES, new COSArray(List.of(new COSString(low), COSInteger.get(lowValue),
        new COSString(high), COSInteger.get(highValue))));
    return leaf;
  }

  /** Two pages, and a name tree "Samples" of two kids: a 1, b 2 and m 13, n 14. */
  String input() throws Exception {
    try (PDDocument pd = new PDDocument()) {
      pd.addPage(new PDPage());
      pd.addPage(new PDPage());
      COSDictionary samples = new COSDictionary(), names = new COSDictionary();
      samples.setItem(COSName.KIDS, new COSArray(List.of(leaf("a", 1, "b", 2), leaf("m", 13, "n", 14))));
      names.setItem("Samples", samples);
      pd.getDocumentCatalog().getCOSObject().setItem(COSName.NAMES, names);
      File file = dir.resolve("trees.pdf").toFile();
      pd.save(file);
      return file.toString();
    }
  }

  static List<String> keys(NameTree tree) {
    List<String> keys = new ArrayList<>();
    tree.enumEntries(new PDFObjectEnumProc() {
      @Override
      public boolean Call(PDFObject key, PDFObject value) {
        keys.add(key + "=" + value);
        // Returning true keeps the enumeration going to the last entry.
        return true;
      }
    });
    return keys;
  }

  @Test
  void putsGetsAndRemovesEntriesOfTreesInTheFile() throws Exception {
    Document doc = new Document(input());
    NameTree samples = doc.getNameTree("Samples");
    // "n" lives in the second kid, so the lookup must pass the first kid and descend into the
    // second.
    assertEquals(14, ((PDFInteger) samples.get(new PDFString("n", doc, false))).getValue());
    samples.put(new PDFString("c", doc, false), new PDFInteger(3, doc, false));
    samples.put(new PDFString("z", doc, false), new PDFInteger(26, doc, false));
    // m already exists, so this replaces 13 with 12 and does not add a second m.
    samples.put(new PDFString("m", doc, false), new PDFInteger(12, doc, false));
    samples.remove(new PDFString("a", doc, false));
    // A tree fetched again by name equals the edited one, so the edits live in the document.
    assertEquals(doc.getNameTree("Samples"), samples);
    NumberTree numbers = new NumberTree(doc);
    numbers.put(7, new PDFName("Seven", doc, false));
    numbers.put(3, new PDFName("Three", doc, false));
    numbers.put(5, new PDFName("Five", doc, false));
    // Removing 5 leaves 3 and 7, so an empty new tree no longer equals this one.
    numbers.remove(5);
    assertNotEquals(new NumberTree(doc), numbers);
    assertEquals("Seven", ((PDFName) numbers.get(7)).getValue());
    NameTree made = doc.createNameTree("Made");
    // The number tree's dictionary becomes a value in a name tree, which is how it gets into the
    // saved file.
    made.put(new PDFString("numbers", doc, false), numbers.getPDFDict());
    doc.createNameTree("Gone");
    doc.removeNameTree("Gone");
    String file = dir.resolve("saved.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), file);

    Document again = new Document(file);
    // After the edits a is gone, c and z are added and m is replaced. Entries come back in key
    // order, with the strings shown in parentheses.
    assertEquals(List.of("(b)=2", "(c)=3", "(m)=12", "(n)=14", "(z)=26"), keys(again.getNameTree("Samples")));
    assertNull(again.getNameTree("Gone"));
    try (PDDocument pd = Loader.loadPDF(new File(file))) {
      COSDictionary names = pd.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.NAMES);
      COSArray kids = names.getCOSDictionary(COSName.getPDFName("Samples")).getCOSArray(COSName.KIDS);
      COSArray first = ((COSDictionary) kids.getObject(0)).getCOSArray(COSName.LIMITS);
      // Removing a and adding c leaves the first kid spanning b to c.
      assertEquals("b c", first.getString(0) + " " + first.getString(1));
      COSArray limits = ((COSDictionary) kids.getObject(1)).getCOSArray(COSName.LIMITS);
      // z sorts above every existing key, so it went into the last kid and widened that kid's
      // upper limit from n to z.
      assertEquals("m z", limits.getString(0) + " " + limits.getString(1));
      COSDictionary numberTree = (COSDictionary) names.getCOSDictionary(COSName.getPDFName("Made"))
          .getCOSArray(COSName.NAMES).getObject(1);
      COSArray nums = numberTree.getCOSArray(COSName.NUMS);
      // Nums alternates key and value in ascending key order: 3 comes before 7 though 7 was put
      // first, and 5 is gone.
      assertEquals(List.of(3, "Three", 7, "Seven"), List.of(nums.getInt(0), nums.getName(1), nums.getInt(2), nums.getName(3)));
    }
  }

  @Test
  void aKeyThatTheTreeDoesNotHoldGivesNothing() throws Exception {
    Document doc = new Document(input());
    assertNull(doc.getNameTree("Samples").get(new PDFString("k", doc, false)));
    NumberTree numbers = new NumberTree(doc);
    numbers.put(1, new PDFInteger(1, doc, false));
    assertNull(numbers.get(2));
  }
}
