package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * What cloneAsPDFXDocument returns: the new PDF/X document, which the caller deletes, and the
 * flags to save it with.
 */
public class PDFXConvertResult {
  private final Document pdfxDocument;
  private final EnumSet<SaveFlags> pdfxSaveFlags;

  PDFXConvertResult(Document pdfxDocument, EnumSet<SaveFlags> pdfxSaveFlags) {
    this.pdfxDocument = pdfxDocument;
    this.pdfxSaveFlags = pdfxSaveFlags;
  }

  public Document getPdfxDocument() {
    return pdfxDocument;
  }

  public EnumSet<SaveFlags> getPdfxSaveFlags() {
    return pdfxSaveFlags;
  }
}
