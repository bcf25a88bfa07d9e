/*
 * Checks that a document's information dictionary, catalog entries and XMP packet survive a full
 * save and a reopen, and that the XMP calls reject bad input without changing what is already
 * stored. One Library is created before all tests and deleted after them. Each test builds its own
 * two-page document through twoPages. The first test writes values through Document and reads them
 * back two ways: through Document, and separately through PDFBox's loader and XMP parser. A fault
 * that one reader would hide is then still caught by the other.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.EnumSet;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.xmpbox.xml.DomXmpParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Document information and XMP metadata. */
class DocumentInfoTest {
  /**
   * Namespace URIs of the XMP basic and Dublin Core schemas. They are the first argument of every
   * XMP property and array call below.
   */
  static final String XMP_BASIC = "http://ns.adobe.com/xap/1.0/", DC = "http://purl.org/dc/elements/1.1/";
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
   * Appends two pages of 612 x 792 points, in order, through LAST_PAGE.
   */
  static Document twoPages() {
    Document doc = new Document();
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    return doc;
  }

  @Test
  void keepsInformationAndMetadata() throws Exception {
    Document doc = twoPages();
    doc.setTitle("Annual report");
    doc.setSubject("Accounts");
    doc.setAuthor("Finance");
    doc.setKeywords("alpha, beta");
    doc.setCreator("Ledger");
    doc.setProducer("Monaco");
    doc.setInfo("Client", "Peldevo");
    doc.setBaseURI("https://example.com/docs/");
    doc.setPageMode(PageMode.BOOKMARKS);
    // A custom info entry prints in PDF literal string form, so the expected text keeps the
    // surrounding parentheses.
    assertEquals("(Peldevo)", doc.getInfoDict().get("Client").toString());
    // The BOOKMARKS page mode is stored in the catalog as the name UseOutlines, which getValue
    // returns without the slash.
    assertEquals("UseOutlines", ((PDFName) doc.getRoot().get("PageMode")).getValue());
    doc.setXMPMetadataProperty(XMP_BASIC, "xmp:CreatorTool", "Ledger 2", "");
    // "subject" and "dc:subject" address the same array. Index 1 is written twice, the later value
    // "beta" wins, and the count stays 2 (gamma, beta).
    doc.setXMPMetadataArrayItem(DC, "subject", "li", 0, "gamma");
    doc.setXMPMetadataArrayItem(DC, "subject", "li", 1, "delta");
    doc.setXMPMetadataArrayItem(DC, "dc:subject", "li", 1, "beta");
    assertEquals(2, doc.countXMPMetadataArrayItems(DC, "dc:subject"));
    assertEquals("beta", doc.getXMPMetadataArrayItem(DC, "dc:subject", 1));
    // The merge keeps the Keywords entries first and adds only subjects not already there: "alpha,
    // beta" plus gamma and beta gives "alpha, beta, gamma". Reading the merge changes nothing
    // until mergeXMPKeywords runs.
    assertEquals("alpha, beta, gamma", doc.getMergedXMPKeywords());
    doc.mergeXMPKeywords();
    assertEquals("alpha, beta, gamma", doc.getKeywords());
    // The merge also writes back to the subject array, which now holds all three words, alpha,
    // beta and gamma.
    assertEquals(3, doc.countXMPMetadataArrayItems(DC, "subject"));

    Path file = dir.resolve("info.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), file.toString());
    Document back = new Document(file.toString());
    assertEquals("Annual report", back.getTitle());
    assertEquals("Accounts", back.getSubject());
    assertEquals("Finance", back.getAuthor());
    assertEquals("Ledger", back.getCreator());
    assertEquals("Monaco", back.getProducer());
    assertEquals("Peldevo", back.getInfo("Client"));
    // A key that is absent from the information dictionary reads as an empty string rather than
    // raising an error.
    assertEquals("", back.getInfo("Missing"));
    assertEquals("https://example.com/docs/", back.getBaseURI());
    assertEquals(PageMode.BOOKMARKS, back.getPageMode());
    assertEquals("Ledger 2", back.getXMPMetadataProperty(XMP_BASIC, "xmp:CreatorTool"));
    try (PDDocument pd = Loader.loadPDF(file.toFile())) {
      assertEquals("Annual report", pd.getDocumentInformation().getTitle());
      assertEquals("UseOutlines", pd.getDocumentCatalog().getCOSObject().getNameAsString(COSName.PAGE_MODE));
      // The saved XMP stream is parsed independently, and its Dublin Core subjects must number
      // three, matching the merged array.
      assertEquals(3, new DomXmpParser().parse(pd.getDocumentCatalog().getMetadata().toByteArray())
          .getDublinCoreSchema().getSubjects().size());
      // Entry 0 of the trailer ID array must equal getPermanentID and entry 1 getInstanceID.
      COSArray ids = pd.getDocument().getTrailer().getCOSArray(COSName.ID);
      assertArrayEquals(((COSString) ids.getObject(0)).getBytes(), back.getPermanentID());
      assertArrayEquals(((COSString) ids.getObject(1)).getBytes(), back.getInstanceID());
    }
    assertTrue(back.getXMPMetadata().contains("Ledger 2"));
  }

  @Test
  void refusesWhatIsNotThere() {
    Document doc = twoPages();
    // Text that is not an XMP packet is refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> doc.setXMPMetadata("not an XMP packet"));
    doc.setXMPMetadataArrayItem(DC, "subject", "li", 0, "alpha");
    // With one item stored, index 1 is already past the end for reading.
    assertThrows(IndexOutOfBoundsException.class, () -> doc.getXMPMetadataArrayItem(DC, "subject", 1));
    // Index 3 lies beyond the one stored item, so it is refused. The count check that follows
    // shows that neither failed call added anything.
    assertThrows(IndexOutOfBoundsException.class, () -> doc.setXMPMetadataArrayItem(DC, "subject", "li", 3, "x"));
    assertEquals(1, doc.countXMPMetadataArrayItems(DC, "subject"));
  }

  @Test
  void refusesANameThatIsNoXMLName() {
    Document doc = twoPages();
    doc.setXMPMetadataProperty(XMP_BASIC, "xmp:Label", "kept", "");
    // Each name breaks XML naming in its own way: empty, starts with a digit, empty local part
    // after the prefix, two colons. The stored xmp:Label must outlive every rejected call.
    for (String name : new String[] {"", "1st", "xmp:", "xmp:xmp:Label"})
      assertThrows(IllegalArgumentException.class, () -> doc.setXMPMetadataProperty(XMP_BASIC, name, "x", ""));
    assertThrows(IllegalArgumentException.class, () -> doc.setXMPMetadataArrayItem(DC, "1st", "li", 0, "x"));
    // An empty namespace is refused even when paired with a valid name.
    assertThrows(IllegalArgumentException.class, () -> doc.setXMPMetadataProperty("", "Label", "x", ""));
    assertEquals("kept", doc.getXMPMetadataProperty(XMP_BASIC, "xmp:Label"));
  }
}
