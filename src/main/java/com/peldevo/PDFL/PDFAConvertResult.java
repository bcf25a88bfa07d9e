/*
 * Pairs a converted document with its save flags; package code fixes both at construction, and the
 * getters hand back the same references without copying the flag set.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * What cloneAsPDFADocument returns: the new PDF/A document, which the caller deletes, and the
 * flags to save it with.
 */
public class PDFAConvertResult {
  private final Document pdfaDocument;
  private final EnumSet<SaveFlags> pdfaSaveFlags;

  PDFAConvertResult(Document pdfaDocument, EnumSet<SaveFlags> pdfaSaveFlags) {
    this.pdfaDocument = pdfaDocument;
    this.pdfaSaveFlags = pdfaSaveFlags;
  }

  public Document getPdfaDocument() {
    return pdfaDocument;
  }

  public EnumSet<SaveFlags> getPdfaSaveFlags() {
    return pdfaSaveFlags;
  }
}
