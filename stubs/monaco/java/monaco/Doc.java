/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine.
 */
package monaco;

import org.apache.pdfbox.pdmodel.PDDocument;

/** A document of the engine, held in PDFBox. */
public class Doc extends Rec {
  public PDDocument pd;
  /** The file that it was opened from or last saved to; null for a new document. */
  public String fileName;

  public Doc(PDDocument pd, String fileName) {
    super("Document", pd);
    this.pd = pd;
    this.fileName = fileName;
    set("NeedsSave", false).set("IsModified", false).set("WasRepaired", false).set("DeleteOnClose", false);
    // Settings that the caller makes; RequiresFullSave is also set by the engine (DocumentHandlers).
    set("RequiresFullSave", false).set("SuppressErrors", false).set("IsEmbedded", false).set("IsOptimized", false);
  }
}
