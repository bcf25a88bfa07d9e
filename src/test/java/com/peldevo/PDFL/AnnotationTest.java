/*
 * Builds a two-page document with a line annotation and a link that launches a file, copies the
 * link to the second page and edits the copy. It then saves the document and reads it back with
 * PDFBox to check what was written. The shared Library is created before all tests and deleted
 * after them.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionLaunch;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Annotations and actions. */
class AnnotationTest {
  static Library lib;

  @TempDir
  File dir;

  @BeforeAll
  static void start() {
    lib = new Library();
  }

  @AfterAll
  static void end() {
    lib.delete();
  }

  @Test
  void linesLinksAndLaunchActions() throws Exception {
    Document doc = new Document();
    Page first = doc.createPage(Document.BEFORE_FIRST_PAGE, new Rect(0, 0, 612, 792));
    // createPage(0, ...) places the new page after page 0, so second is index 1 in the saved file.
    Page second = doc.createPage(0, new Rect(0, 0, 612, 792));

    LineAnnotation line = new LineAnnotation(first, new Rect(100, 100, 300, 200), new Point(100, 100),
        new Point(300, 200));
    line.setEndPoint(new Point(280, 190));
    line.setStartPointEndingStyle(LineEndingStyle.CIRCLE);
    line.setEndPointEndingStyle(LineEndingStyle.CLOSED_ARROW);
    line.setWidth(2);
    line.setStyle("D");
    line.setDashPattern(List.of(4.0, 2.0));
    line.setAnnotationFeatureLevel(1.5);
    Form look = line.generateAppearance();
    // The appearance box matches the 200 by 100 rectangle given to the constructor, not the 180 by
    // 90 span of the shortened line.
    assertEquals(200, look.getBoundingBox().getRoundedWidth());
    assertEquals(100, look.getBoundingBox().getRoundedHeight());

    LinkAnnotation link = new LinkAnnotation(first, new Rect(50, 700, 150, 720));
    LaunchAction launch = new LaunchAction(new FileSpecification("notes.txt"));
    launch.setNewWindow(true);
    link.setAction(launch);
    link.setHighlight(HighlightStyle.OUTLINE);
    // Page number 1 is 0-based, so the destination names the second page; the check at the end
    // compares the Dest array's first entry with that page.
    link.setDestination(new ViewDestination(doc, 1, "XYZ", new Rect(0, 0, 0, 500), 2));
    link.setWidth(2);
    // The offset copy becomes annotation 0 of second, its rectangle moved from (50, 700) to (60,
    // 600), as the saved file shows; the plain copy becomes annotation 1.
    link.copyTo(second, new Point(10, -100));
    link.copyTo(second);
    first.addNewAnnotation(0, "Text", new Rect(10, 10, 30, 30));
    // The square is created from second but inserted on first, which then holds Text, line, link
    // and square; second's count stays at its two link copies.
    first.addAnnotation(3, second.createAnnotation("Square", new Rect(400, 400, 500, 500)));

    assertEquals(4, first.getNumAnnotations());
    assertEquals(2, second.getNumAnnotations());
    assertTrue(first.getAnnotation(1) instanceof LineAnnotation);
    LineAnnotation l = (LineAnnotation) first.getAnnotation(1);
    assertEquals(new Point(280, 190), l.getEndPoint());
    assertEquals(LineEndingStyle.CLOSED_ARROW, l.getEndPointEndingStyle());
    assertEquals(List.of(4.0, 2.0), l.getDashPattern());
    assertEquals(1.5, l.getAnnotationFeatureLevel());
    LinkAnnotation copy = (LinkAnnotation) second.getAnnotation(0);
    assertEquals(HighlightStyle.OUTLINE, copy.getHighlight());
    assertTrue(((LaunchAction) copy.getAction()).getNewWindow());
    // Edits to the copy and to its action must not reach the original link or the launch action it
    // was given.
    copy.setWidth(5);
    copy.setDashPattern(List.of(9.0));
    ((LaunchAction) copy.getAction()).setNewWindow(false);
    assertEquals(2, link.getWidth());
    assertEquals(List.of(3.0), link.getDashPattern());
    assertTrue(launch.getNewWindow());
    first.removeAnnotation(0);
    // Removing Text leaves three annotations, so index 3 is past the end.
    assertThrows(IndexOutOfBoundsException.class, () -> first.getAnnotation(3));

    File out = new File(dir, "annotations.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), out.getPath());
    try (PDDocument pd = Loader.loadPDF(out)) {
      List<PDAnnotation> annots = pd.getPage(0).getAnnotations();
      assertEquals(3, annots.size());
      // With Text gone, the line comes first in the saved Annots array, and its L entry carries
      // the moved end point.
      PDAnnotationLine pdLine = (PDAnnotationLine) annots.get(0);
      assertEquals("[100.0, 100.0, 280.0, 190.0]", java.util.Arrays.toString(pdLine.getLine()));
      assertEquals("Circle", pdLine.getStartPointEndingStyle());
      assertTrue(pdLine.getNormalAppearanceStream() != null);
      PDAnnotationLink pdLink = (PDAnnotationLink) pd.getPage(1).getAnnotations().get(0);
      assertEquals(60, pdLink.getRectangle().getLowerLeftX());
      assertEquals(600, pdLink.getRectangle().getLowerLeftY());
      assertEquals("notes.txt", ((PDActionLaunch) pdLink.getAction()).getFile().getFile());
      assertEquals(pd.getPage(1).getCOSObject(), pdLink.getCOSObject().getCOSArray(
          org.apache.pdfbox.cos.COSName.DEST).getObject(0));
    }
  }
}
