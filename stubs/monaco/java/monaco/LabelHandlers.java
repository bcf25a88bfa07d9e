/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: page
 * labels, read from and written to the document's /PageLabels number tree.
 */
package monaco;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDPageLabelRange;
import org.apache.pdfbox.pdmodel.common.PDPageLabels;

import com.peldevo.PDFL.NumberStyle;

public final class LabelHandlers {
  /** The /S style of each NumberStyle value; none for NONE. */
  private static final String[] STYLES = {"D", "R", "r", "A", "a", null};

  private LabelHandlers() {}

  public static Rec new_PageLabel__SWIG_0(int startPage, int style, String prefix, int firstNumber) {
    return Rec.of("PageLabel", "StartPageIndex", startPage, "NumberStyle", style, "Prefix",
        prefix == null ? "" : prefix, "FirstNumberInRange", firstNumber);
  }

  public static Rec new_PageLabel__SWIG_1(int startPage, int style) {
    return new_PageLabel__SWIG_0(startPage, style, "", 1);
  }

  public static String PageLabel_toString(Rec label) throws ReflectiveOperationException {
    return "PageLabel(pages " + label.get("StartPageIndex") + " to " + (int) label.num("EndPageIndex") + ", "
        + Monaco.toEnum(NumberStyle.class, (int) label.num("NumberStyle")) + ", prefix \"" + label.get("Prefix")
        + "\", first number " + label.get("FirstNumberInRange") + ")";
  }

  /** The labels of the document's page ranges, in order; none where it has no /PageLabels. */
  public static List<Object> Document_getPageLabels(Doc doc) throws IOException {
    List<Object> labels = new ArrayList<>();
    PDPageLabels tree = doc.pd.getDocumentCatalog().getPageLabels();
    if (tree == null)
      return labels;
    List<Integer> starts = new ArrayList<>(tree.getPageIndices());
    for (int i = 0; i < starts.size(); i++) {
      PDPageLabelRange range = tree.getPageLabelRange(starts.get(i));
      Rec label = new_PageLabel__SWIG_0(starts.get(i), Arrays.asList(STYLES).indexOf(range.getStyle()),
          range.getPrefix(), range.getStart());
      labels.add(label.set("EndPageIndex",
          (i + 1 < starts.size() ? starts.get(i + 1) : doc.pd.getNumberOfPages()) - 1));
    }
    return labels;
  }

  /** Replaces the document's /PageLabels; a label that starts past the last page is an error. */
  public static void Document_setPageLabels(Doc doc, List<Object> labels) {
    PDPageLabels tree = new PDPageLabels(doc.pd);
    for (Object o : labels) {
      Rec label = (Rec) o;
      PDPageLabelRange range = new PDPageLabelRange();
      range.setStyle(STYLES[(int) label.num("NumberStyle")]);
      String prefix = (String) label.get("Prefix");
      if (prefix != null && !prefix.isEmpty())
        range.setPrefix(prefix);
      range.setStart((int) label.num("FirstNumberInRange"));
      tree.setLabelItem(DocumentHandlers.pageIndex(doc, (int) label.num("StartPageIndex")), range);
    }
    doc.pd.getDocumentCatalog().setPageLabels(labels.isEmpty() ? null : tree);
    DocumentHandlers.changed(doc);
  }

  /** The label of every page: its number from 1 where the document has no /PageLabels. */
  private static String[] labels(Doc doc) throws IOException {
    PDPageLabels tree = doc.pd.getDocumentCatalog().getPageLabels();
    if (tree != null)
      return tree.getLabelsByPageIndices();
    String[] numbers = new String[doc.pd.getNumberOfPages()];
    for (int i = 0; i < numbers.length; i++)
      numbers[i] = String.valueOf(i + 1);
    return numbers;
  }

  public static String Document_findLabelForPageNum(Doc doc, int pageNum) throws IOException {
    return labels(doc)[DocumentHandlers.pageIndex(doc, pageNum)];
  }

  /** The first page with the label; -1 where none has it. */
  public static int Document_findPageNumForLabel(Doc doc, String label) throws IOException {
    return Arrays.asList(labels(doc)).indexOf(label);
  }
}
