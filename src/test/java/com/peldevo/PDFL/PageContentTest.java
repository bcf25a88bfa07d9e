/*
 * Builds small PDFs with PDFBox, opens them through the binding and edits their page content: it
 * removes and adds elements, wraps content in a form, moves, rotates and clips it, and builds
 * paths segment by segment. Edits reach the file only after the page's updateContent. Each result
 * is checked by reloading the saved file with PDFBox and reading its content stream or rendering
 * pixels. Matrix and point arithmetic is checked on its own in between, and assertSize compares
 * rounded box sizes so small float error does not fail a check.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Page content, its elements, matrices and points. */
class PageContentTest {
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

  static void assertSize(int width, int height, Rect box) {
    assertEquals(width, box.getRoundedWidth());
    assertEquals(height, box.getRoundedHeight());
  }

  @Test
  void contentFormsAndPaths() throws Exception {
    File file = new File(dir, "content.pdf");
    // Page 0 gets a blue filled rectangle and a form in one stream, then a diagonal line in an
    // appended second stream; page 1 stays empty.
    try (PDDocument pd = new PDDocument()) {
      PDPage page = new PDPage();
      pd.addPage(page);
      pd.addPage(new PDPage());
      PDFormXObject stamp = new PDFormXObject(pd);
      stamp.setBBox(new PDRectangle(20, 20));
      try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
        cs.setNonStrokingColor(0f, 0f, 1f);
        cs.addRect(10, 10, 100, 50);
        cs.fill();
        cs.drawForm(stamp);
      }
      try (PDPageContentStream cs = new PDPageContentStream(pd, page, AppendMode.APPEND, false)) {
        cs.moveTo(0, 0);
        cs.lineTo(200, 200);
        cs.stroke();
      }
      pd.save(file);
    }
    Document doc = new Document(file.getPath());
    Page page = doc.getPage(0);
    Content content = page.getContent();
    // The two streams of page 0 read as one list: the filled path, the form and the line.
    assertEquals(3, content.getNumElements());
    assertEquals(EnumSet.of(PathPaintOpFlags.FILL), ((Path) content.getElement(0)).getPaintOp());
    assertSize(100, 50, content.getElement(0).getBoundingBox());
    assertTrue(content.getElement(1) instanceof Form);
    // Drops the line from the appended stream, so the saved text must then lack it.
    content.removeElement(2);
    // Width 7, round cap and bevel join are later written as 7 w, 1 J and 2 j ahead of the frame's
    // first point.
    GraphicState thick = new GraphicState();
    thick.setLineWidth(7);
    thick.setLineCap(LineCap.ROUND_CAP);
    thick.setLineJoin(LineJoin.BEVEL_JOIN);
    Path frame = new Path(thick);
    frame.addRect(new Point(300, 300), 100, 100);
    frame.setPaintOp(EnumSet.of(PathPaintOpFlags.STROKE));
    content.addElement(Content.LAST_ELEMENT, frame);
    doc.getPage(0).updateContent(); // the page's one content object, whichever wrapper updates it

    // The form wraps the whole content, so its box starts as the 612 by 792 page.
    Form form = new Form(content, doc);
    assertNotNull(form.getStream());
    assertSize(612, 792, form.getBoundingBox());
    // Translating by 100 and then rotating by 90 degrees gives [0 1 -1 0 100 0], and the rotation
    // swaps the box to 792 by 612.
    form.translate(100, 0);
    form.rotate(90);
    assertEquals(new Matrix(0, 1, -1, 0, 100, 0), form.getMatrix());
    assertSize(792, 612, form.getBoundingBox());
    Path square = new Path();
    square.addRect(new Point(0, 0), 50, 60);
    // The 50 by 60 clip shrinks the box to itself. A plain clone drops the clip and gets the
    // rotated full box back, while COPY_CLIPPING keeps the clip.
    form.setClip(new Clip(square));
    assertSize(50, 60, form.getBoundingBox());
    assertSize(792, 612, form.clone().getBoundingBox());
    Element clipped = form.clone(EnumSet.of(ElementCloneFlags.COPY_CLIPPING));
    assertTrue(clipped instanceof Form);
    assertSize(50, 60, clipped.getBoundingBox());
    assertNotNull(form.colorConvert(doc, ColorProfile.DEVICE_GRAY, RenderIntent.PERCEPTUAL, true).getContent());

    Path path = new Path(square.getGraphicState());
    path.moveTo(new Point(0, 0));
    path.addLine(new Point(100, 0));
    // The y operator takes one control point and the end point. The 150 by 100 box comes from all
    // points, including the control point at x 150, since the curve itself only reaches about x
    // 122.
    path.addCurveY(new Point(150, 50), new Point(100, 100));
    path.closePath();
    path.setPaintOp(EnumSet.of(PathPaintOpFlags.STROKE, PathPaintOpFlags.FILL));
    List<Segment> segments = path.getSegments();
    assertTrue(segments.get(0) instanceof MoveTo && segments.get(1) instanceof LineTo);
    assertEquals(new Point(100, 100), ((CurveToY) segments.get(2)).getPoint3());
    // The four points make a set of two: the curve's end equals a new Point(100, 100), and a
    // negative zero coordinate counts as equal to zero.
    assertEquals(2, new HashSet<>(List.of(new Point(100, 100), ((CurveToY) segments.get(2)).getPoint3(),
        new Point(0, 0), new Point(-0.0, 0))).size());
    assertEquals("150 50 100 100 y", segments.get(2).toString());
    assertEquals("h", segments.get(3).toString());
    assertSize(150, 100, path.getBoundingBox());
    // The clone is independent: new segments and a rotation on path leave the copy with four
    // segments and the identity matrix.
    Path copy = path.clone();
    path.setSegments(List.of(new MoveTo(10, 10), new LineTo(20, 30)));
    // The segment from 10, 10 to 20, 30 is 10 wide and 20 tall, so turning it by 90 degrees gives
    // 20 by 10.
    path.rotate(90);
    assertSize(20, 10, path.getBoundingBox());
    assertEquals(4, copy.getSegments().size());
    assertEquals(new Matrix(), copy.getMatrix());
    // Colour conversion returns a new path with the same paint operation and segments.
    Path gray = copy.colorConvert(doc, ColorProfile.DEVICE_CMYK, RenderIntent.PERCEPTUAL, false);
    assertEquals(EnumSet.of(PathPaintOpFlags.STROKE, PathPaintOpFlags.FILL), gray.getPaintOp());
    assertEquals("100 0 l", gray.getSegments().get(1).toString());

    // Points map as x' = a x + c y + e and y' = b x + d y + f, so (1, 0) goes to (0 + 0 + 10, 1 +
    // 0 + 20) = (10, 21). distanceTransform leaves out e and f and gives (0, 1).
    Matrix m = new Matrix().translate(10, 20).rotate(90);
    assertEquals("[0 1 -1 0 10 20]", m.toString());
    assertEquals(new Point(10, 21).toString(), new Point(1, 0).transform(m).toString());
    assertEquals(new Point(0, 1).toString(), new Point(1, 0).distanceTransform(m).toString());
    assertEquals(new Point(1, 0).toString(), new Point(10, 21).transform(m.invert()).toString());
    assertEquals(new Matrix(), Matrix.multiply(m, m.invert()));
    // Scaling a translation keeps e and f at 10 and 20, so the scale applies to points before the
    // translation does.
    assertEquals(new Matrix(2, 0, 0, 2, 10, 20), new Matrix(1, 0, 0, 1, 10, 20).scale(2, 2));
    // [1 2 2 4] has determinant 1*4 - 2*2 = 0, so it has no inverse and invert throws.
    assertThrows(IllegalArgumentException.class, () -> new Matrix(1, 2, 2, 4, 0, 0).invert());

    File out = new File(dir, "updated.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), out.getPath());
    try (PDDocument pd = Loader.loadPDF(out)) {
      // The saved page holds its content as one stream rather than an array of streams.
      assertTrue(pd.getPage(0).getCOSObject().getDictionaryObject(COSName.CONTENTS) instanceof COSStream);
      String text = new String(pd.getPage(0).getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
      // The rectangle is written as lines through its corner 110 60, the form is still drawn with
      // Do, and the removed diagonal is gone.
      assertTrue(text.contains("110 60 l") && text.contains("Do") && !text.contains("200 200 l"));
      assertTrue(text.contains("7 w\n1 J\n2 j\n300 300 m"));
      // renderImage draws at 72 dpi with row 0 at the top, so page point (x, y) is pixel (x, 792 -
      // y). The frame's left edge at 300, 350 is black, the fill at 50, 30 is blue, and 150, 150,
      // where the line was, is white.
      BufferedImage drawn = new PDFRenderer(pd).renderImage(0);
      assertEquals(0xff000000, drawn.getRGB(300, 792 - 350));
      assertEquals(0xff0000ff, drawn.getRGB(50, 792 - 30));
      assertEquals(0xffffffff, drawn.getRGB(150, 792 - 150));
    }
  }

  @Test
  void elementsCarryTheMatrixOfTheirCm() throws Exception {
    File file = new File(dir, "cm.pdf"), added = new File(dir, "added.pdf"), moved = new File(dir, "moved.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDPage page = new PDPage();
      pd.addPage(page);
      PDFormXObject stamp = new PDFormXObject(pd);
      stamp.setBBox(new PDRectangle(50, 50));
      // The line is drawn before any cm; the form is drawn after a cm that moves it to 400, 300.
      try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
        cs.moveTo(300, 500);
        cs.lineTo(500, 500);
        cs.stroke();
        cs.transform(org.apache.pdfbox.util.Matrix.getTranslateInstance(400, 300));
        cs.drawForm(stamp);
      }
      pd.save(file);
    }
    Document doc = new Document(file.getPath());
    Content content = doc.getPage(0).getContent();
    // The form element carries the cm, so its 50 by 50 box reads as 400, 300 to 450, 350.
    Rect box = content.getElement(1).getBoundingBox();
    assertEquals(List.of(400.0, 300.0, 450.0, 350.0), List.of(box.getLeft(), box.getBottom(), box.getRight(), box.getTop()));
    Path path = new Path();
    path.moveTo(new Point(300, 400));
    // The translation rides in the path's matrix: after saving and reopening, the point 300, 400
    // times that matrix gives 300, 500.
    path.translate(0, 100);
    content.addElement(Content.LAST_ELEMENT, path);
    doc.getPage(0).updateContent();
    doc.save(EnumSet.of(SaveFlags.FULL), added.getPath());
    doc = new Document(added.getPath());
    content = doc.getPage(0).getContent();
    Path back = (Path) content.getElement(2);
    assertEquals(new Point(300, 500), ((MoveTo) back.getSegments().get(0)).getPoint().transform(back.getMatrix()));
    Element line = content.getElement(0);
    content.removeElement(0);
    content.addElement(Content.LAST_ELEMENT, line); // after the cm, which must not move it
    doc.getPage(0).updateContent();
    doc.save(EnumSet.of(SaveFlags.FULL), moved.getPath());
    try (PDDocument pd = Loader.loadPDF(moved)) {
      // The line runs from 300 to 500 at height 500, so a non-white pixel at 400, 500 shows that
      // the form's cm did not shift it.
      assertTrue(new PDFRenderer(pd).renderImage(0).getRGB(400, 792 - 500) != 0xffffffff);
    }
  }
}
