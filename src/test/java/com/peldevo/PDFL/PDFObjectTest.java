/*
 * Exercises the PDF object model through a shared Library. It builds direct and indirect
 * dictionaries, strings, numbers, names and booleans, then checks their values, text forms, key
 * order, cloning, comparison and lookup by ID, and that a full save and reopen keeps them. The
 * Library is made once before all tests and deleted after them, so every Document lives between
 * those two calls. Walks over objects go through Collect: its return value decides whether the
 * walk goes on, and the walk's own result tells whether it reached the end.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PDF objects, direct and indirect, found by ID and enumerated. */
class PDFObjectTest {
  static Library library;
  /**
   * A fresh temporary directory per test, used for the file the first test saves and reopens.
   */
  @TempDir
  Path dir;

  @BeforeAll
  static void start() {
    library = new Library();
  }

  @AfterAll
  static void end() {
    // Runs once after the last test, so every document made from the library is finished with by
    // then.
    library.delete();
  }

  /** Collects what the runtime hands it, and stops after as many objects as it is told. */
  static class Collect extends PDFObjectEnumProc {
    /**
     * Every object handed to Call, in the order the runtime hands them over.
     */
    final List<PDFObject> seen = new ArrayList<>();
    final int max;

    Collect(int max) {
      this.max = max;
    }

    @Override
    public boolean Call(PDFObject object, PDFObject parent) {
      seen.add(object);
      // Returning false asks the walk to stop. With max 1 the first call already returns false,
      // since 1 < 1 fails, which is how the test sees a walk cut short.
      return seen.size() < max;
    }
  }

  @Test
  void makesChangesFindsAndEnumeratesObjects() {
    Document doc = new Document();
    // Inserting before the first page of an empty document and then after the last gives two
    // pages, checked below through the dictionary's document.
    doc.createPage(Document.BEFORE_FIRST_PAGE, new Rect(0, 0, 612, 792));
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    // The second argument makes the object indirect: the dictionary gets its own ID, and the
    // string below is written as a reference rather than inline.
    PDFDict dict = new PDFDict(doc, true);
    PDFString note = new PDFString("hello", doc, true);
    // Keys go in by string or by PDFName, and values may be owned by the document or by the
    // dictionary; both kinds read back the same way.
    dict.put("Count", new PDFInteger(3, doc, false));
    dict.put(new PDFName("Scale", doc, false), new PDFReal(2.5, dict, false));
    dict.put("Kind", new PDFName("Sample", dict, false));
    dict.put("Shown", new PDFBoolean(true, doc, false));
    dict.put("Note", note);
    dict.put("Inner", new PDFDict(dict, false));

    assertEquals(3, ((PDFInteger) dict.get("Count")).getValue());
    assertEquals(2.5, ((PDFReal) dict.get(new PDFName("Scale", doc, false))).getValue());
    assertEquals("Sample", ((PDFName) dict.get("Kind")).getValue());
    assertTrue(((PDFBoolean) dict.get("Shown")).getValue());
    assertEquals("(hello)", dict.get("Note").toString());
    // Literal strings escape parentheses and backslashes, so a(b)\ is written as (a\(b\)\\).
    assertEquals("(a\\(b\\)\\\\)", new PDFString("a(b)\\", doc, false).toString());
    assertEquals(0.1, new PDFReal(0.1, doc, false).getValue());
    assertEquals(2, dict.getDocument().getNumPages());
    // Entries print in insertion order. The indirect string appears as its ID, generation 0 and R,
    // while the direct empty dictionary is written inline.
    assertEquals("<< /Count 3 /Scale 2.5 /Kind /Sample /Shown true /Note " + note.getID() + " 0 R /Inner << >> >>",
        dict.toString());
    dict.remove("Kind");
    dict.remove(new PDFName("Shown", doc, false));
    assertNull(dict.get("Kind"));
    assertNull(dict.get("Shown"));
    assertTrue(dict.contains("Count") && dict.contains(new PDFName("Scale", doc, false)));
    assertFalse(dict.contains("Kind"));
    assertEquals("[/Count, /Scale, /Note, /Inner]", dict.getKeys().toString());
    Collect held = new Collect(100);
    // The walk visits each value of the dictionary once, in key order, but not the dictionary
    // itself. It returns true because Collect never asked to stop within 100 calls.
    assertTrue(dict.enumPDFObjects(held));
    assertEquals(List.of(dict.get("Count"), dict.get("Scale"), note, dict.get("Inner")), held.seen);

    // The clone is a separate object, so replacing Count in the copy leaves the original at 3,
    // while Note stays equal in both.
    PDFDict copy = (PDFDict) dict.clone();
    copy.put("Count", new PDFInteger(4, doc, false));
    assertEquals(3, ((PDFInteger) dict.get("Count")).getValue());
    assertEquals(note, copy.get("Note"));
    // Dictionaries that differ only in Count, 3 against 4, compare as LESS. Numbers compare by
    // value across integer and real, so 3 is GREATER than 2.5.
    assertEquals(PDFObjectComparison.LESS, dict.compareTo(copy));
    assertEquals(PDFObjectComparison.GREATER, new PDFInteger(3, doc, false).compareTo(new PDFReal(2.5, doc, false)));
    // Cloning into another document carries the values along, while that document keeps no pages.
    PDFDict moved = (PDFDict) dict.clone(new Document(), false);
    assertEquals("hello", ((PDFString) moved.get("Note")).getValue());
    assertEquals(0, moved.getDocument().getNumPages());

    // New indirect objects have generation 0 and distinct IDs, while a direct value reports ID 0.
    assertTrue(dict.getIndirect());
    assertEquals(0, dict.getGeneration());
    assertNotEquals(dict.getID(), note.getID());
    assertFalse(dict.get("Inner").getIndirect());
    assertEquals(0, dict.get("Count").getID());
    // Lookup by ID gives back an equal object with the same hash value, and another object's ID
    // gives a different object.
    PDFObject found = doc.findPDFObjectByID(dict.getID());
    assertEquals(dict, found);
    assertEquals(dict.getPDFHashValue(), found.getPDFHashValue());
    assertEquals(note, dict.get("Note"));
    assertNotEquals(dict, doc.findPDFObjectByID(note.getID()));
    // Direct integers are equal by value, not by identity.
    assertEquals(new PDFInteger(3, doc, false), dict.get("Count"));

    Collect all = new Collect(100);
    // Indirect objects come back in creation order: the catalog and page tree the document made
    // first, its two pages, then dict, note and the copy made by clone.
    assertTrue(doc.enumIndirectPDFObjects(all));
    PDFDict root = doc.getRoot(), pages = (PDFDict) root.get("Pages");
    PDFArray kids = (PDFArray) pages.get("Kids");
    assertEquals(2, kids.getLength());
    assertEquals(List.of(root, pages, kids.get(0), kids.get(1), dict, note, copy), all.seen);
    Collect first = new Collect(1);
    assertFalse(doc.enumIndirectPDFObjects(first));
    assertEquals(List.of(root), first.seen);

    // Kept in a name tree of the file, the dictionary is an indirect object of it once opened again.
    doc.createNameTree("Samples").put(new PDFString("first", doc, false), dict);
    String xmp = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"/>";
    // Stores the XMP packet as a stream under the dictionary's Metadata key, which is checked
    // after reopening.
    dict.setXMPMetadata(xmp);
    // Two indirect integers of equal value, which after the save must still be two objects with
    // different IDs.
    dict.put("First", new PDFInteger(5, doc, true));
    dict.put("Second", new PDFInteger(5, doc, true));
    String file = dir.resolve("objects.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), file);
    Document again = new Document(file);
    Collect saved = new Collect(1000);
    assertTrue(again.enumIndirectPDFObjects(saved));
    // The dictionary is picked out among all indirect objects by its Scale entry, not by its ID
    // from before the save.
    PDFDict kept = (PDFDict) saved.seen.stream()
        .filter(o -> o instanceof PDFDict && ((PDFDict) o).get("Scale") != null).findFirst().get();
    assertEquals(2.5, ((PDFReal) kept.get("Scale")).getValue());
    // The parentheses of the literal form are stripped, so only the text is compared.
    assertEquals("hello", kept.get("Note").toString().replaceAll("[()]", ""));
    assertTrue(kept.get("Note").getIndirect());
    assertNotEquals(kept.get("First").getID(), kept.get("Second").getID());
    assertEquals(kept, again.findPDFObjectByID(kept.getID()));
    assertEquals(xmp, kept.getXMPMetadata());
    assertTrue(kept.get("Metadata") instanceof PDFStream);
    // The flat name tree keeps key and value side by side in Names, so index 0 is the key and
    // index 1 the dictionary.
    PDFArray names = (PDFArray) again.getNameTree("Samples").getPDFDict().get("Names");
    assertEquals("first", ((PDFString) names.get(0)).getValue());
    assertEquals(kept, names.get(1));
  }

  @Test
  void anIDThatNoObjectHasIsAnError() {
    Document doc = new Document();
    doc.createPage(Document.BEFORE_FIRST_PAGE, new Rect(0, 0, 612, 792));
    PDFDict dict = new PDFDict(doc, true);
    int id = dict.getID();
    // An ID that no object holds is refused with IllegalArgumentException rather than a null
    // result, and so is the ID of an object once it is destroyed.
    assertThrows(IllegalArgumentException.class, () -> doc.findPDFObjectByID(id + 1));
    dict.destroy();
    assertThrows(IllegalArgumentException.class, () -> doc.findPDFObjectByID(id));
  }

  @Test
  void aDictsMetadataStreamIsIndirect() {
    Document doc = new Document();
    PDFDict dict = new PDFDict(doc, true);
    // Metadata set on a dictionary, or a property set on the document, lands in an indirect stream
    // that lookup by ID can reach.
    dict.setXMPMetadata("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"/>");
    PDFObject metadata = dict.get("Metadata");
    assertTrue(metadata.getIndirect());
    assertEquals(metadata, doc.findPDFObjectByID(metadata.getID()));
    doc.setXMPMetadataProperty("http://ns.adobe.com/xap/1.0/", "xmp", "Label", "x");
    assertTrue(doc.getRoot().get("Metadata").getIndirect());
  }

  @Test
  void aDestroyedObjectIsNoEntry() {
    Document doc = new Document();
    PDFDict dict = new PDFDict(doc, true), gone = new PDFDict(doc, true);
    dict.put("Gone", gone);
    // Once the target of an entry is destroyed, the entry reads as absent under either key form.
    gone.destroy();
    assertNull(dict.get("Gone"));
    assertFalse(dict.contains("Gone") || dict.contains(new PDFName("Gone", doc, false)));
  }

  @Test
  void writesNumbersAndNamesAsASaveDoes() {
    Document doc = new Document();
    // Reals are written in plain decimal without an exponent, and a space in a name is written as
    // #20.
    assertEquals("0.00001", new PDFReal(0.00001, doc, false).toString());
    assertEquals("/A#20B", new PDFName("A B", doc, false).toString());
  }
}
