/*
 * Renders pages into BufferedImages, raw byte buffers, separation plates and Image objects, and
 * checks single pixels against pages whose drawings sit at known points. Most checks use a flip
 * matrix that maps page points one to one onto pixels with y turned downward, so pixel (x, y)
 * shows page point (x, 100 - y). A second test builds optional content with PDFBox and shows that
 * marked content and a form tied to a group vanish once the group is off, whether the context
 * comes with the draw parameters or from the document. A third checks that CMYK is refused for a
 * BufferedImage.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.cos.COSName;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drawing pages into images and bytes. */
class RenderTest {
  /**
   * Shared by every test in the class: made before the first test and deleted after the last.
   */
  static Library lib;

  @BeforeAll
  static void start() {
    lib = new Library();
  }

  @AfterAll
  static void end() {
    lib.delete();
  }

  /** Two pages of 200 x 100 points: a red rectangle (20, 20)-(80, 60), then a black one (120, 40)-(180, 90). */
  static Document twoPages(Path dir) throws Exception {
    Path file = dir.resolve("pages.pdf");
    try (PDDocument pd = new PDDocument()) {
      Color[] colors = {Color.RED, Color.BLACK};
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage(new PDRectangle(200, 100));
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          cs.setNonStrokingColor(colors[i]);
          // Page 0 gets a 60 by 40 red rectangle at (20, 20); page 1 moves it 100 right and 20 up,
          // makes it 50 high, and fills it black.
          cs.addRect(20 + 100 * i, 20 + 20 * i, 60, 40 + 10 * i);
          cs.fill();
        }
      }
      pd.save(file.toFile());
    }
    return new Document(file.toString());
  }

  @Test
  void drawsPagesIntoImagesAndBytes(@TempDir Path dir) throws Exception {
    Document doc = twoPages(dir);
    Page red = doc.getPage(0), black = doc.getPage(1);
    // Sends page point (x, y) to pixel (x, 100 - y) on this 100-high page, so point (30, 40) lands
    // on pixel (30, 60).
    Matrix flip = new Matrix(1, 0, 0, -1, 0, 100);

    BufferedImage bitmap = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    // The new Graphics2D paints in white, so this gives the drawing a white background.
    bitmap.createGraphics().fillRect(0, 0, 200, 100);
    // Only x from 0 to 50 may be painted: pixel (30, 60) turns red, while (60, 60), also inside
    // the rectangle, stays white.
    red.drawContents(bitmap, flip, new Rect(0, 0, 50, 100));
    assertEquals(0xFF0000, bitmap.getRGB(30, 60) & 0xFFFFFF);
    assertEquals(0xFFFFFF, bitmap.getRGB(60, 60) & 0xFFFFFF, "outside the clip");

    // 144 dpi against the page's 72 points per inch scales by two, so the 200 by 100 point page
    // becomes 400 by 200 pixels.
    PageImageParams params = new PageImageParams(NamedColorSpace.makeDeviceRGB(), EnumSet.noneOf(SmoothFlags.class),
        0, 0, 144, 144, EnumSet.noneOf(DrawFlags.class));
    BufferedImage rgb = red.makeBufferedImage(null, params);
    assertEquals(400, rgb.getWidth());
    assertEquals(200, rgb.getHeight());
    // Pixel (100, 120) halves to point (50, 60) from the top, which is page y 40 and inside the
    // red rectangle; (10, 10) is paper.
    assertEquals(0xFFFF0000, rgb.getRGB(100, 120));
    assertEquals(0xFFFFFFFF, rgb.getRGB(10, 10));
    params.setImageColorSpace(NamedColorSpace.makeDeviceGray());
    BufferedImage gray = black.makeBufferedImage(null, params);
    // Pixel (300, 60) is page point (150, 70), inside the black rectangle; (100, 60) is point (50,
    // 70), to the left of it.
    assertEquals(0, gray.getRaster().getSample(300, 60, 0));
    assertEquals(255, gray.getRaster().getSample(100, 60, 0));
    params.setImageColorSpace(NamedColorSpace.makeDeviceRGBA());
    // Only the left 100 points are drawn, so the width halves to 200 pixels while pixel (100, 120)
    // stays the same.
    BufferedImage rgba = red.makeBufferedImage(new Rect(0, 0, 100, 100), params);
    assertEquals(200, rgba.getWidth());
    assertEquals(0xFFFF0000, rgba.getRGB(100, 120));
    // With an alpha channel the page is not filled with white paper, so unpainted pixels are fully
    // transparent.
    assertEquals(0, rgba.getRGB(10, 10) >>> 24, "no paper");

    DrawParams draw = new DrawParams();
    draw.setMatrix(flip);
    draw.setDestRect(new Rect(0, 0, 200, 100));
    draw.setColorSpace(NamedColorSpace.makeDeviceGray());
    // There is one gray byte per pixel, row by row from the top, so pixel (x, y) is bytes[y * 200
    // + x]; row 35 is page y 65, inside the black rectangle at x 150 and outside it at x 50.
    byte[] bytes = black.drawContents(draw);
    assertEquals(200 * 100, bytes.length);
    assertEquals(0, bytes[35 * 200 + 150]);
    assertEquals((byte) 255, bytes[35 * 200 + 50]);
    draw.setColorSpace(NamedColorSpace.makeDeviceRGBA());
    int at = (35 * 200 + 150) * 4;
    assertArrayEquals(new byte[] {0, 0, 0, (byte) 255}, Arrays.copyOfRange(black.drawContents(draw), at, at + 4),
        "R, G, B, A, as makeBufferedImage reads an RGBA bitmap");

    // The first two inks of the red page serve as the cyan and magenta separations.
    List<Ink> inks = red.listInks();
    List<SeparationColorSpace> cyanMagenta = List.of(new SeparationColorSpace(red, inks.get(0)),
        new SeparationColorSpace(red, inks.get(1)));
    List<Double> progress = new ArrayList<>();
    RenderProgressProc proc = new RenderProgressProc() {
      @Override
      public void Call(double done) {
        progress.add(done);
      }
    };
    draw.setProgressProc(proc);
    // Each separation gets one single-channel plate, where 255 means no ink and 0 means full ink;
    // this is the reverse of the separation images further down.
    List<BufferedImage> plates = red.drawContents(draw, cyanMagenta);
    assertEquals(2, plates.size());
    assertEquals(255, plates.get(0).getRaster().getSample(50, 60, 0), "red has no cyan");
    assertEquals(0, plates.get(1).getRaster().getSample(50, 60, 0), "red is all magenta");
    assertEquals(255, plates.get(1).getRaster().getSample(5, 5, 0));
    // The proc reports the fraction done after each plate: one of two, then two of two.
    assertEquals(List.of(0.5, 1.0), progress, "once a plate");

    params.setImageColorSpace(NamedColorSpace.makeDeviceRGB());
    params.setPixelWidth(30);
    params.setPixelHeight(20);
    // The 60 by 40 point area is squeezed into 30 by 20 pixels; because it is exactly the red
    // rectangle, every pixel, the last one included, is pure red.
    Image image = red.getImage(new Rect(20, 20, 80, 60), params);
    assertEquals(30, image.getWidth());
    assertEquals(20, image.getHeight());
    assertEquals(3, image.getNumberComponents());
    byte[] data = image.getData();
    assertArrayEquals(new byte[] {(byte) 255, 0, 0}, Arrays.copyOfRange(data, data.length - 3, data.length));
    // Without parameters the whole page is drawn at one pixel per point.
    assertEquals(200, red.getImage(null).getWidth());

    // separation images hold the amount of each ink: all magenta and no cyan in red
    Image separated = red.getImage(new Rect(20, 20, 80, 60), params, cyanMagenta);
    assertEquals(List.of("Cyan", "Magenta"), ((DeviceNColorSpace) separated.getColorSpace()).getNames());
    // The first pixel holds one byte per ink, in the order of the names: no cyan, full magenta.
    assertArrayEquals(new byte[] {0, (byte) 255}, Arrays.copyOf(separated.getData(), 2));
    progress.clear();
    // Same separations, but returned as one Image per ink, each with its own Separation color
    // space.
    ImageCollection each = red.getImageSeparations(new Rect(20, 20, 80, 60), params, cyanMagenta, proc);
    assertEquals(2, each.getCount());
    assertEquals((byte) 255, each.getImage(1).getData()[0]);
    assertEquals("Magenta", ((SeparationColorSpace) each.getImage(1).getColorSpace()).getSeparationName());
    // progress was cleared just before, so these two calls come from this method alone.
    assertEquals(List.of(0.5, 1.0), progress);
  }

  @Test
  void drawsOnlyWhatTheOptionalContentContextShows(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("layers.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDOptionalContentProperties props = new PDOptionalContentProperties();
      PDOptionalContentGroup group = new PDOptionalContentGroup("Notes");
      props.addGroup(group);
      pd.getDocumentCatalog().setOCProperties(props);
      PDFormXObject form = new PDFormXObject(pd);
      form.setBBox(new PDRectangle(200, 100));
      try (OutputStream out = form.getStream().createOutputStream()) {
        // The form fills (120, 20) to (180, 60) and is tied to Notes through its OC entry.
        out.write("120 20 60 40 re f".getBytes(StandardCharsets.US_ASCII));
      }
      form.getCOSObject().setItem(COSName.OC, group);
      PDPage page = new PDPage(new PDRectangle(200, 100));
      page.setResources(new PDResources());
      page.getResources().put(COSName.getPDFName("Notes"), group);
      page.getResources().put(COSName.getPDFName("Box"), form);
      PDStream content = new PDStream(pd);
      try (OutputStream out = content.createOutputStream()) {
        // The first rectangle is marked content under the Notes property; /Lost names an XObject
        // that the resources lack.
        out.write("/OC /Notes BDC 20 20 60 40 re f EMC /Box Do /Lost Do".getBytes(StandardCharsets.US_ASCII));
      }
      page.setContents(content);
      pd.addPage(page);
      pd.save(file.toFile());
    }
    Document doc = new Document(file.toString());
    Page page = doc.getPage(0);
    OptionalContentGroup notes = doc.getOptionalContentGroups().get(0);
    // Default parameters give one pixel per point with all groups on, so (50, 50) and (150, 50)
    // fall inside the two black rectangles.
    BufferedImage shown = page.makeBufferedImage(null, new PageImageParams());
    assertEquals(0xFF000000, shown.getRGB(50, 50));
    assertEquals(0xFF000000, shown.getRGB(150, 50));
    // The missing XObject is skipped and counted as a warning instead of stopping the drawing.
    assertEquals(1, page.getRenderWarnings(), "the lost XObject is left out");

    // The drawing gets its own copy of the document's context, with Notes turned off.
    OptionalContentContext hiding = doc.getOptionalContentContext().clone();
    hiding.setStateOfOCG(notes, false);
    DrawParams draw = new DrawParams();
    draw.setMatrix(new Matrix(1, 0, 0, -1, 0, 100));
    draw.setDestRect(new Rect(0, 0, 200, 100));
    draw.setColorSpace(NamedColorSpace.makeDeviceGray());
    draw.setOptionalContentContext(hiding);
    draw.setFlags(EnumSet.of(DrawFlags.DO_NOT_DOWNLOAD_FONTS));
    assertEquals(EnumSet.of(DrawFlags.DO_NOT_DOWNLOAD_FONTS), draw.getFlags());
    byte[] bytes = page.drawContents(draw);
    // Row 50 is page y 50, inside both rectangles, so both bytes being white means the marked
    // content and the form were both skipped.
    assertEquals((byte) 255, bytes[50 * 200 + 50], "the marked content is hidden");
    assertEquals((byte) 255, bytes[50 * 200 + 150], "the form is hidden");

    // makeBufferedImage takes no context of its own, so here the document's context is switched
    // off and both rectangles vanish.
    doc.getOptionalContentContext().setStateOfOCG(notes, false);
    BufferedImage hidden = page.makeBufferedImage(null, new PageImageParams());
    assertEquals(0xFFFFFFFF, hidden.getRGB(50, 50));
    assertEquals(0xFFFFFFFF, hidden.getRGB(150, 50));
  }

  @Test
  void refusesAColorSpaceThatItCannotBuildAnImageIn(@TempDir Path dir) throws Exception {
    Document doc = twoPages(dir);
    PageImageParams params = new PageImageParams();
    params.setImageColorSpace(NamedColorSpace.makeDeviceCMYK());
    // The test expects CMYK to be refused with an exception for a BufferedImage, not converted to
    // another space.
    assertThrows(IllegalArgumentException.class, () -> doc.getPage(1).makeBufferedImage(null, params));
  }
}
