/*
 * Checks colour spaces and functions built in memory, then ones read from PDFs written with
 * PDFBox. It covers patterns looked up by resource name, an ICC-based space found by object
 * number, and the inks a page lists, with Separation spaces rebuilt from them. The shared Library
 * is started once before all tests and deleted after them.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.color.ICC_Profile;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDShadingPattern;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDTilingPattern;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Colour spaces, functions and patterns. */
class ColorSpaceTest {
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
  void spacesFunctionsAndPatterns() throws Exception {
    // The third list is what getC1 returns below; setN(2) changes the function before gold uses
    // it, and duo, which shares it, later reports 2.0.
    ExponentialFunction tint = new ExponentialFunction(List.of(0.0, 0.0, 0.0, 0.0), 4, List.of(0.0, 0.5, 1.0, 0.0),
        List.of(0.0, 1.0), 1);
    tint.setN(2);

    NamedColorSpace rgba = NamedColorSpace.makeDeviceRGBA();
    assertEquals("DeviceRGBA", rgba.getName());
    assertEquals(4, rgba.getNumComponents());
    SeparationColorSpace gold = new SeparationColorSpace("Gold", rgba, tint);
    assertEquals("Gold", gold.getSeparationName());
    assertEquals("Separation", gold.getName());
    assertEquals(1, gold.getNumComponents());
    // duo below reuses gold's alternate and function objects rather than building new ones.
    assertEquals(rgba, gold.getAlternate());
    assertEquals(List.of(0.0, 0.5, 1.0, 0.0), ((ExponentialFunction) gold.getFunction()).getC1());

    DeviceNColorSpace duo = new DeviceNColorSpace(List.of("Gold", "Silver"), gold.getAlternate(), gold.getFunction());
    assertEquals(List.of("Gold", "Silver"), duo.getNames());
    assertEquals("DeviceN", duo.getName());
    // Two colorant names give two components, against one for a Separation space.
    assertEquals(2, duo.getNumComponents());
    assertEquals(2.0, ((ExponentialFunction) duo.getFunction()).getN());
    assertNull(duo.getAttributes());

    NamedFunction identity = NamedFunction.makeIdentity();
    identity.setDomain(List.of(0.0, 1.0, -1.0, 1.0));
    identity.setRange(List.of(0.0, 0.5, -1.0, 1.0));
    // Domain and range hold one pair per input or output, so four values in each give two inputs
    // and two outputs.
    assertEquals(2, identity.getNInputs());
    assertEquals(2, identity.getNOutputs());
    // Each input is clipped to its domain pair and each output to its range pair: 0.75 fits (0, 1)
    // but is cut to 0.5 by the range (0, 0.5), while -0.25 fits both (-1, 1) pairs.
    assertEquals(List.of(0.5, -0.25), identity.apply(List.of(0.75, -0.25)));
    // -3 clips to 0 in the domain (0, 1), and 2 clips to 1 in the domain (-1, 1); both results lie
    // within their ranges.
    assertEquals(List.of(0.0, 1.0), identity.apply(List.of(-3.0, 2.0)));
    assertEquals("/Identity", identity.toString());
    // The changed domain and range make this function differ from a fresh identity, while two
    // fresh defaults compare equal.
    assertNotEquals(NamedFunction.makeIdentity(), identity);
    assertEquals(NamedFunction.makeDefault(), NamedFunction.makeDefault());
    assertEquals(List.of(0.0, 1.0), NamedFunction.makeDefault().getRange());
    // One input where the domain calls for two is rejected.
    assertThrows(IllegalArgumentException.class, () -> identity.apply(List.of(0.5)));

    File file = new File(dir, "patterns.pdf");
    try (PDDocument pd = new PDDocument()) {
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage();
        page.setResources(new PDResources());
        PDTilingPattern tiles = new PDTilingPattern();
        tiles.setBBox(new PDRectangle(10, 10));
        // Page 0 gets XStep 10 and page 1 gets XStep 11, so each page carries its own tiling
        // pattern under the same name P1.
        tiles.setXStep(10 + i);
        page.getResources().put(COSName.getPDFName("P1"), tiles);
        page.getResources().put(COSName.getPDFName("P2"), new PDShadingPattern());
        pd.addPage(page);
      }
      pd.save(file);
    }
    Document doc = new Document(file.getPath());
    Pattern tiles = new Pattern(doc.getPage(1), "P1"), shade = new Pattern(doc.getPage(1), "P2");
    // A tiling pattern is stored as a stream and a shading pattern as a plain dictionary, and
    // getPDFObject hands back each in that form.
    assertTrue(tiles.getPDFObject() instanceof PDFStream);
    assertTrue(shade.getPDFObject() instanceof PDFDict);
  }

  @Test
  void spacesOfAPage() throws Exception {
    File file = new File(dir, "spaces.pdf");
    try (PDDocument pd = new PDDocument()) {
      // The JDK's sRGB profile bytes become the ICCBased stream; the lookup after saving reads it
      // back as an indirect object.
      COSStream profile = pd.getDocument().createCOSStream();
      try (OutputStream out = profile.createOutputStream()) {
        out.write(ICC_Profile.getInstance(java.awt.color.ColorSpace.CS_sRGB).getData());
      }
      // This PDF type 2 function is Gold's tint transform: one input over (0, 1), running from C0
      // (1, 1, 1) to C1 (1, 0.5, 0), with three outputs to suit the RGB profile.
      COSDictionary tint = new COSDictionary();
      tint.setInt(COSName.FUNCTION_TYPE, 2);
      tint.setItem(COSName.DOMAIN, COSArray.ofCOSIntegers(List.of(0, 1)));
      tint.setItem(COSName.C0, COSArray.ofCOSIntegers(List.of(1, 1, 1)));
      // 0.5f is exact in float, so it reads back as the double 0.5 that the Gold check expects.
      tint.setItem(COSName.C1, new COSArray(List.of(COSInteger.ONE, new COSFloat(0.5f), COSInteger.ZERO)));
      tint.setInt(COSName.N, 1);
      COSDictionary spaces = new COSDictionary();
      spaces.setItem("CS0", new COSArray(List.of(COSName.ICCBASED, profile)));
      // Gold's alternate is the same CS0 array item, so it resolves to the ICC-based space.
      spaces.setItem("CS1", new COSArray(List.of(COSName.SEPARATION, COSName.getPDFName("Gold"), spaces.getItem("CS0"), tint)));
      COSDictionary silver = new COSDictionary();
      // Silver copies Gold's keys, then replaces C0 and C1 with four values to suit its DeviceCMYK
      // alternate.
      silver.addAll(tint);
      silver.setItem(COSName.C0, COSArray.ofCOSIntegers(List.of(0, 0, 0, 0)));
      silver.setItem(COSName.C1, new COSArray(List.of(COSInteger.ZERO, COSInteger.ZERO, COSInteger.ZERO, new COSFloat(0.5f))));
      spaces.setItem("CS2", new COSArray(List.of(COSName.DEVICEN, new COSArray(List.of(COSName.getPDFName("Silver"))),
          COSName.DEVICECMYK, silver)));
      PDPage page = new PDPage();
      page.setResources(new PDResources());
      page.getResources().getCOSObject().setItem(COSName.COLORSPACE, spaces);
      // A page without resources goes first, so the page with the spaces is index 1 and page 0 has
      // no Gold.
      pd.addPage(new PDPage());
      pd.addPage(page);
      pd.save(file);
    }
    int profileId;
    try (PDDocument pd = Loader.loadPDF(file)) {
      COSArray icc = (COSArray) pd.getPage(1).getResources().getCOSObject().getCOSDictionary(COSName.COLORSPACE)
          .getDictionaryObject("CS0");
      // The reloaded array holds a reference to the profile stream, and its object number is what
      // findPDFObjectByID takes below.
      profileId = (int) ((COSObject) icc.get(1)).getKey().getNumber();
    }
    Document doc = new Document(file.getPath());
    ICCBasedColorSpace srgb = new ICCBasedColorSpace((PDFStream) doc.findPDFObjectByID(profileId));
    assertEquals("ICCBased", srgb.getName());
    assertEquals(3, srgb.getNumComponents());
    assertEquals("DeviceRGB", srgb.getAlternate().getName());

    Page page = doc.getPage(1);
    List<Ink> inks = page.listInks();
    List<String> names = new ArrayList<>();
    for (Ink ink : inks)
      names.add(ink.getColorantName());
    // The four process inks come first, followed by Gold from CS1 and Silver from CS2.
    assertEquals(List.of("Cyan", "Magenta", "Yellow", "Black", "Gold", "Silver"), names);
    // A Separation space can be rebuilt from a DeviceN colorant: Silver keeps DeviceCMYK as its
    // alternate and keeps its own C1.
    SeparationColorSpace silver = new SeparationColorSpace(page, inks.get(5));
    assertEquals("DeviceCMYK", silver.getAlternate().getName());
    assertEquals(List.of(0.0, 0.0, 0.0, 0.5), ((ExponentialFunction) silver.getFunction()).getC1());
    SeparationColorSpace gold = new SeparationColorSpace(page, inks.get(4));
    assertEquals("Gold", gold.getSeparationName());
    assertEquals("ICCBased", gold.getAlternate().getName());
    assertEquals(List.of(1.0, 0.5, 0.0), ((ExponentialFunction) gold.getFunction()).getC1());
    // A process ink gives a Separation space named after its colorant.
    assertEquals("Cyan", new SeparationColorSpace(page, inks.get(0)).getSeparationName());
    // Page 0 has no colour space for Gold, so building it there fails.
    assertThrows(IllegalArgumentException.class, () -> new SeparationColorSpace(doc.getPage(0), inks.get(4)));
  }
}
