/*
 * Covers optional content groups, configurations, contexts, membership dictionaries and
 * flattening, using files built with PDFBox. The first test reads the groups of a layered two-page
 * file, adds and removes groups, builds an extra config and compares and edits contexts. It then
 * tests a form's visibility against those contexts and flattens page 0 with one context and the
 * whole document with the default one. Finally it checks which squares survive in the saved
 * content streams. The second test renders one pixel per page to show that flattening one page
 * does not alter a form that another page still draws.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDFormContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentGroup;
import org.apache.pdfbox.pdmodel.graphics.optionalcontent.PDOptionalContentProperties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Optional content. */
class OptionalContentTest {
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

  /**
   * Two pages, each with a square in group Notes (on) and one in group Grid (off); the second also
   * draws a form with a square in each group.
   */
  File layered() throws Exception {
    File file = new File(dir, "layers.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDOptionalContentProperties props = new PDOptionalContentProperties();
      PDOptionalContentGroup notes = new PDOptionalContentGroup("Notes"), grid = new PDOptionalContentGroup("Grid");
      props.addGroup(notes);
      props.addGroup(grid);
      props.setGroupEnabled(grid, false);
      pd.getDocumentCatalog().setOCProperties(props);
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          cs.beginMarkedContent(COSName.OC, notes);
          cs.addRect(0, 0, 10, 10);
          cs.fill();
          cs.endMarkedContent();
          cs.beginMarkedContent(COSName.OC, grid);
          cs.addRect(20, 20, 10, 10);
          cs.fill();
          cs.endMarkedContent();
          if (i == 1)
            cs.drawForm(form(pd, notes, grid));
        }
      }
      pd.save(file);
    }
    return file;
  }

  /**
   * Draws a 100 by 100 form with a square at 40, 40 marked with the second group and one at 60, 60
   * marked with the first; a caller may pass the same group for both.
   */
  static PDFormXObject form(PDDocument pd, PDOptionalContentGroup notes, PDOptionalContentGroup grid)
      throws Exception {
    PDFormXObject form = new PDFormXObject(pd);
    form.setBBox(new PDRectangle(100, 100));
    form.setResources(new PDResources());
    try (PDFormContentStream cs = new PDFormContentStream(form)) {
      cs.beginMarkedContent(COSName.OC, grid);
      cs.addRect(40, 40, 10, 10);
      cs.fill();
      cs.endMarkedContent();
      cs.beginMarkedContent(COSName.OC, notes);
      cs.addRect(60, 60, 10, 10);
      cs.fill();
      cs.endMarkedContent();
    }
    return form;
  }

  static List<String> names(List<OptionalContentGroup> groups) {
    List<String> names = new ArrayList<>();
    for (OptionalContentGroup g : groups)
      names.add(g.getName());
    return names;
  }

  @Test
  void groupsConfigsContextsAndFlattening() throws Exception {
    Document doc = new Document(layered().getPath());
    List<OptionalContentGroup> groups = doc.getOptionalContentGroups();
    assertEquals(List.of("Notes", "Grid"), names(groups));
    OptionalContentGroup notes = groups.get(0), grid = groups.get(1);
    // A group made with no intent reads back as View.
    assertEquals(List.of("View"), notes.getIntent());

    // A second group named Notes is a duplicate for removeDuplicateOCG to collapse; the object
    // itself is not kept.
    new OptionalContentGroup(doc, "Notes");
    OptionalContentGroup draft = new OptionalContentGroup(doc, "Draft");
    draft.setIntent(List.of("View", "Design"));
    assertEquals(List.of("View", "Design"), draft.getIntent());
    // New groups are appended after those read from the file, in the order they were created.
    assertEquals(List.of("Notes", "Grid", "Notes", "Draft"), names(doc.getOptionalContentGroups()));
    doc.removeDuplicateOCG();
    doc.removeOCG(draft);
    // With the duplicate Notes and Draft gone, only the two original groups remain.
    assertEquals(List.of("Notes", "Grid"), names(doc.getOptionalContentGroups()));

    OptionalContentConfig config = doc.getDefaultOptionalContentConfig();
    assertEquals(OptionalContentBaseState.BASE_STATE_ON, config.getBaseState());
    // setGroupEnabled(grid, false), called when the file was built, put Grid in the default
    // config's Off array over a base state of ON.
    assertEquals(List.of(grid), config.getOffArray());
    OptionalContentConfig print = new OptionalContentConfig(doc);
    print.setName("Print");
    print.setIntent(List.of("Design"));
    print.setBaseState(OptionalContentBaseState.BASE_STATE_OFF);
    print.setOnArray(List.of(grid));
    // The new config comes first in this list, apart from the default config read above.
    OptionalContentConfig back = doc.getOptionalContentConfigs().get(0);
    assertEquals("Print", back.getName());
    assertEquals(List.of("Design"), back.getIntent());
    assertEquals(OptionalContentBaseState.BASE_STATE_OFF, back.getBaseState());
    assertEquals(List.of(grid), back.getOnArray());

    OptionalContentContext context = doc.getOptionalContentContext();
    // Notes is on and Grid is off, as the default config sets them.
    assertEquals(List.of(true, false), context.getOCGStates(groups));
    OptionalContentContext swapped = context.clone();
    assertEquals(context, swapped);
    swapped.setOCGStates(groups, List.of(false, true));
    assertNotEquals(context, swapped);
    assertTrue(swapped.getStateOfOCG(grid));
    // One state for two groups: the two lists must be the same length.
    assertThrows(IllegalArgumentException.class, () -> swapped.setOCGStates(groups, List.of(true)));

    Content content = doc.getPage(0).getContent();
    Form form = new Form(content, doc);
    // The form belongs only to Grid, so its visibility follows Grid's state.
    form.setOptionalContentMembershipDict(new OptionalContentMembershipDict(List.of(grid)));
    assertTrue(form.isCurrentlyVisible(swapped));
    OptionalContentContext hiding = context.clone();
    // hiding is a fresh clone of the default context, in which Grid is off.
    assertFalse(form.isCurrentlyVisible(hiding, content));
    // makeVisible turns Grid on in the context and reports that it did.
    assertTrue(form.makeVisible(hiding, content));
    assertTrue(hiding.getStateOfOCG(grid));
    hiding.setDrawOptionalContent(OptionalContentDrawingPolicy.NO_OPTIONAL_CONTENT);
    // The drawing policy wins over the group state: Grid is on, yet the form is hidden.
    assertFalse(form.isCurrentlyVisible(hiding));

    // Page 0 is flattened with Notes off and Grid on, the reverse of the default.
    assertTrue(doc.getPage(0).flattenOptionalContent(swapped));
    // The whole document is then flattened with the default context, Notes on and Grid off; page 0
    // has no marked content left by now.
    assertTrue(doc.flattenOptionalContent());
    File out = new File(dir, "flat.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), out.getPath());
    try (PDDocument pd = Loader.loadPDF(out)) {
      // Flattening everything removed OCProperties from the catalog.
      assertNull(pd.getDocumentCatalog().getOCProperties());
      String first = new String(pd.getPage(0).getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
      String second = new String(pd.getPage(1).getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
      // Page 0 kept only the Grid square, as the swapped context set, and no BDC marked-content
      // operator is left.
      assertTrue(first.contains("20 20 10 10 re") && !first.contains("0 0 10 10 re") && !first.contains("BDC"));
      // Page 1 kept only the Notes square, as the default context set.
      assertTrue(second.contains("0 0 10 10 re") && !second.contains("20 20 10 10 re") && !second.contains("BDC"));
      PDResources resources = pd.getPage(1).getResources();
      PDFormXObject stamp = (PDFormXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
      String drawn = new String(stamp.getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
      // Flattening reached inside the form: its Notes square at 60, 60 stays and its Grid square
      // at 40, 40 goes.
      assertTrue(drawn.contains("60 60 10 10 re") && !drawn.contains("40 40 10 10 re") && !drawn.contains("BDC"));
    }
  }

  @Test
  void flatteningOnePageLeavesTheFormsThatAnotherDraws() throws Exception {
    File file = new File(dir, "shared.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDOptionalContentProperties props = new PDOptionalContentProperties();
      PDOptionalContentGroup notes = new PDOptionalContentGroup("Notes");
      props.addGroup(notes);
      pd.getDocumentCatalog().setOCProperties(props);
      PDFormXObject outer = new PDFormXObject(pd);
      outer.setBBox(new PDRectangle(100, 100));
      outer.setResources(new PDResources());
      try (PDFormContentStream cs = new PDFormContentStream(outer)) {
        // Both squares of the inner form are in Notes, and the outer form that draws it is shared
        // by both pages.
        cs.drawForm(form(pd, notes, notes));
      }
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          cs.drawForm(outer);
        }
      }
      pd.save(file);
    }
    Document doc = new Document(file.getPath());
    // The context is cloned so that turning Notes off leaves the document's own context unchanged.
    OptionalContentContext hiding = doc.getOptionalContentContext().clone();
    hiding.setStateOfOCG(doc.getOptionalContentGroups().get(0), false);
    assertTrue(doc.getPage(1).flattenOptionalContent(hiding));
    // the square at 60, 60 of the inner form, in Notes
    assertEquals(0xFFFFFFFF, doc.getPage(1).makeBufferedImage(null, new PageImageParams()).getRGB(65, 727));
    // Page 0 still renders the square black, so flattening page 1 left the form that page 0 draws
    // untouched.
    assertEquals(0xFF000000, doc.getPage(0).makeBufferedImage(null, new PageImageParams()).getRGB(65, 727));
    assertTrue(doc.flattenOptionalContent(hiding));
    // Flattening the whole document with the same context hides the square on page 0 too.
    assertEquals(0xFFFFFFFF, doc.getPage(0).makeBufferedImage(null, new PageImageParams()).getRGB(65, 727));
  }
}
