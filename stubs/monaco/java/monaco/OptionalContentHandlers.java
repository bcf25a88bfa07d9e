/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: optional
 * content. Groups, configurations and membership dictionaries are the dictionaries of the
 * document's /OCProperties (their peers). A context holds a state for each group, taken from the
 * default configuration when it is made, and a drawing policy.
 */
package monaco;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdfwriter.ContentStreamWriter;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;

public final class OptionalContentHandlers {
  static final int ALL_OPTIONAL_CONTENT = 1, NO_OPTIONAL_CONTENT = 2;
  static final String[] BASE_STATES = {"OFF", "ON", "Unchanged"};

  private OptionalContentHandlers() {}

  static COSBase deref(COSBase o) {
    return o instanceof COSObject ? ((COSObject) o).getObject() : o;
  }

  /** The document's /OCProperties, made (with no groups) when asked to. */
  static COSDictionary properties(Doc doc, boolean make) {
    COSDictionary catalog = doc.pd.getDocumentCatalog().getCOSObject();
    COSDictionary p = catalog.getCOSDictionary(COSName.OCPROPERTIES);
    if (p == null && make) {
      p = new COSDictionary();
      p.setItem(COSName.OCGS, new COSArray());
      COSDictionary d = new COSDictionary();
      d.setItem(COSName.ORDER, new COSArray());
      p.setItem(COSName.D, d);
      catalog.setItem(COSName.OCPROPERTIES, p);
    }
    return p;
  }

  static List<COSDictionary> dicts(COSBase array) {
    List<COSDictionary> list = new ArrayList<>();
    array = deref(array);
    if (array instanceof COSDictionary)
      list.add((COSDictionary) array);
    else if (array instanceof COSArray)
      for (COSBase o : (COSArray) array)
        if (deref(o) instanceof COSDictionary)
          list.add((COSDictionary) deref(o));
    return list;
  }

  static COSArray array(List<Object> recs) {
    COSArray a = new COSArray();
    for (Object r : recs)
      a.add((COSDictionary) ((Rec) r).peer);
    return a;
  }

  static List<Rec> recs(String type, List<COSDictionary> dicts, Doc doc) {
    List<Rec> list = new ArrayList<>();
    for (COSDictionary d : dicts)
      list.add(new Rec(type, d).set("doc", doc));
    return list;
  }

  static List<COSDictionary> groups(Doc doc) {
    COSDictionary p = properties(doc, false);
    return p == null ? new ArrayList<>() : dicts(p.getDictionaryObject(COSName.OCGS));
  }

  /** A new group, listed in the document's /OCGs and in its default configuration's /Order. */
  public static Rec new_OptionalContentGroup(Doc doc, String name) {
    COSDictionary group = new COSDictionary();
    group.setItem(COSName.TYPE, COSName.getPDFName("OCG"));
    group.setString(COSName.NAME, name);
    COSDictionary p = properties(doc, true);
    p.getCOSArray(COSName.OCGS).add(group);
    COSArray order = p.getCOSDictionary(COSName.D).getCOSArray(COSName.ORDER);
    if (order != null)
      order.add(group);
    return new Rec("OptionalContentGroup", group).set("doc", doc);
  }

  static COSDictionary dict(Rec r) {
    return (COSDictionary) r.peer;
  }

  public static String OptionalContentGroup_getName(Rec group) {
    return dict(group).getString(COSName.NAME);
  }

  public static void OptionalContentGroup_setName(Rec group, String name) {
    dict(group).setString(COSName.NAME, name);
  }

  public static String OptionalContentGroup_toString(Rec group) {
    return OptionalContentGroup_getName(group);
  }

  public static boolean OptionalContentGroup_sameTypeEquals(Rec group, Rec other) {
    return other != null && group.peer == other.peer;
  }

  /** The /Intent names; View where there is none. */
  static List<String> intent(COSDictionary d) {
    COSBase intent = d.getDictionaryObject(COSName.INTENT);
    List<String> names = new ArrayList<>();
    if (intent instanceof COSName)
      names.add(((COSName) intent).getName());
    else if (intent instanceof COSArray)
      for (COSBase n : (COSArray) intent)
        names.add(((COSName) deref(n)).getName());
    else
      names.add("View");
    return names;
  }

  static void setIntent(COSDictionary d, List<Object> names) {
    COSArray a = new COSArray();
    for (Object n : names)
      a.add(COSName.getPDFName((String) n));
    d.setItem(COSName.INTENT, a.size() == 1 ? a.get(0) : a);
  }

  public static List<String> OptionalContentGroup_getIntent(Rec group) {
    return intent(dict(group));
  }

  public static void OptionalContentGroup_setIntent(Rec group, List<Object> names) {
    setIntent(dict(group), names);
  }

  public static Rec OptionalContentGroup_getPDFDict(Rec group) {
    return Pdf.object(dict(group), Pdf.doc(group));
  }

  public static List<Rec> Document_getOptionalContentGroups(Doc doc) {
    return recs("OptionalContentGroup", groups(doc), doc);
  }

  public static Rec Document_getDefaultOptionalContentConfig(Doc doc) {
    COSDictionary p = properties(doc, false);
    return p == null ? null : new Rec("OptionalContentConfig", p.getCOSDictionary(COSName.D)).set("doc", doc);
  }

  /** The document's other configurations, in its /Configs. */
  public static List<Rec> Document_getOptionalContentConfigs(Doc doc) {
    COSDictionary p = properties(doc, false);
    return recs("OptionalContentConfig", p == null ? new ArrayList<>() : dicts(p.getDictionaryObject(
        COSName.getPDFName("Configs"))), doc);
  }

  /** A new configuration, added to the document's /Configs. */
  public static Rec new_OptionalContentConfig(Doc doc) {
    COSDictionary p = properties(doc, true), config = new COSDictionary();
    COSArray configs = p.getCOSArray(COSName.getPDFName("Configs"));
    if (configs == null)
      p.setItem(COSName.getPDFName("Configs"), configs = new COSArray());
    configs.add(config);
    return new Rec("OptionalContentConfig", config).set("doc", doc);
  }

  public static Rec OptionalContentConfig_getOrder(Rec config) {
    COSArray order = dict(config).getCOSArray(COSName.ORDER);
    if (order == null)
      dict(config).setItem(COSName.ORDER, order = new COSArray());
    return new Rec("OptionalContentOrderArray", order).set("doc", Pdf.doc(config));
  }

  /** OFF, ON or Unchanged; ON where the configuration has none. */
  public static int OptionalContentConfig_getBaseState(Rec config) {
    return java.util.Arrays.asList(BASE_STATES).indexOf(dict(config).getNameAsString(COSName.BASE_STATE, "ON"));
  }

  public static void OptionalContentConfig_setBaseState(Rec config, int state) {
    dict(config).setName(COSName.BASE_STATE, BASE_STATES[state]);
  }

  static List<Rec> groupArray(Rec config, COSName key) {
    COSBase a = dict(config).getDictionaryObject(key);
    return a == null ? null : recs("OptionalContentGroup", dicts(a), Pdf.doc(config));
  }

  static void setGroupArray(Rec config, COSName key, List<Object> groups) {
    dict(config).setItem(key, groups == null ? null : array(groups));
  }

  public static List<Rec> OptionalContentConfig_getOnArray(Rec config) {
    return groupArray(config, COSName.ON);
  }

  public static void OptionalContentConfig_setOnArray(Rec config, List<Object> groups) {
    setGroupArray(config, COSName.ON, groups);
  }

  public static List<Rec> OptionalContentConfig_getOffArray(Rec config) {
    return groupArray(config, COSName.OFF);
  }

  public static void OptionalContentConfig_setOffArray(Rec config, List<Object> groups) {
    setGroupArray(config, COSName.OFF, groups);
  }

  public static String OptionalContentConfig_getName(Rec config) {
    return dict(config).getString(COSName.NAME);
  }

  public static void OptionalContentConfig_setName(Rec config, String name) {
    dict(config).setString(COSName.NAME, name);
  }

  public static List<String> OptionalContentConfig_getIntent(Rec config) {
    return intent(dict(config));
  }

  public static void OptionalContentConfig_setIntent(Rec config, List<Object> names) {
    setIntent(dict(config), names);
  }

  public static Rec OptionalContentConfig_getPDFDict(Rec config) {
    return Pdf.object(dict(config), Pdf.doc(config));
  }

  /** A group's state in the default configuration: its /OFF and /ON, else its /BaseState. */
  static boolean initial(Doc doc, COSDictionary group) {
    COSDictionary p = properties(doc, false);
    COSDictionary d = p == null ? null : p.getCOSDictionary(COSName.D);
    if (d == null)
      return true;
    if (dicts(d.getDictionaryObject(COSName.OFF)).contains(group))
      return false;
    return dicts(d.getDictionaryObject(COSName.ON)).contains(group) || !"OFF".equals(d.getNameAsString(COSName.BASE_STATE));
  }

  @SuppressWarnings("unchecked")
  static Map<COSDictionary, Boolean> states(Rec context) {
    return (Map<COSDictionary, Boolean>) context.get("States");
  }

  public static Rec new_OptionalContentContext(Doc doc) {
    Map<COSDictionary, Boolean> states = new LinkedHashMap<>();
    for (COSDictionary group : groups(doc))
      states.put(group, initial(doc, group));
    return Rec.of("OptionalContentContext", "States", states, "DrawOptionalContent", 0, "doc", doc);
  }

  /** The document's own context, which drawing and flattening use where none is given. */
  public static Rec Document_getOptionalContentContext(Doc doc) {
    if (doc.get("OptionalContentContext") == null)
      doc.set("OptionalContentContext", new_OptionalContentContext(doc));
    return (Rec) doc.get("OptionalContentContext");
  }

  static boolean state(Rec context, COSDictionary group) {
    Boolean s = states(context).get(group);
    return s != null ? s : initial(Pdf.doc(context), group);
  }

  public static boolean OptionalContentContext_getStateOfOCG(Rec context, Rec group) {
    return state(context, dict(group));
  }

  public static void OptionalContentContext_setStateOfOCG(Rec context, Rec group, boolean state) {
    states(context).put(dict(group), state);
  }

  public static List<Boolean> OptionalContentContext_getOCGStates(Rec context, List<Object> groups) {
    List<Boolean> s = new ArrayList<>();
    for (Object g : groups)
      s.add(state(context, dict((Rec) g)));
    return s;
  }

  /** A state for each group; lists of two lengths are an error. */
  public static void OptionalContentContext_setOCGStates(Rec context, List<Object> groups, List<Object> states) {
    if (groups.size() != states.size())
      throw new IllegalArgumentException(groups.size() + " groups but " + states.size() + " states");
    for (int i = 0; i < groups.size(); i++)
      states(context).put(dict((Rec) groups.get(i)), (Boolean) states.get(i));
  }

  public static Rec OptionalContentContext_clone(Rec context) {
    Rec copy = new Rec("OptionalContentContext");
    copy.fields.putAll(context.fields);
    return copy.set("States", new LinkedHashMap<>(states(context)));
  }

  public static boolean OptionalContentContext_sameTypeEquals(Rec context, Rec other) {
    if (other == null || Pdf.doc(context) != Pdf.doc(other)
        || !context.get("DrawOptionalContent").equals(other.get("DrawOptionalContent")))
      return false;
    Set<COSDictionary> groups = new LinkedHashSet<>(groups(Pdf.doc(context)));
    groups.addAll(states(context).keySet());
    groups.addAll(states(other).keySet());
    for (COSDictionary g : groups)
      if (state(context, g) != state(other, g))
        return false;
    return true;
  }

  public static String OptionalContentContext_toString(Rec context) {
    StringBuilder s = new StringBuilder("OptionalContentContext");
    for (COSDictionary g : groups(Pdf.doc(context)))
      s.append(s.indexOf(":") < 0 ? ": " : ", ").append(g.getString(COSName.NAME)).append(state(context, g) ? " on" : " off");
    return s.toString();
  }

  /**
   * Whether content marked with a group or a membership dictionary (/P AnyOn, AllOn, AnyOff or
   * AllOff over its /OCGs) is drawn in the context, under its drawing policy.
   */
  static boolean visible(Rec context, COSBase oc) {
    int policy = ((Number) context.get("DrawOptionalContent")).intValue();
    if (policy != 0)
      return policy == ALL_OPTIONAL_CONTENT;
    COSDictionary d = (COSDictionary) deref(oc);
    if (!COSName.OCMD.equals(d.getCOSName(COSName.TYPE)))
      return state(context, d);
    List<COSDictionary> groups = dicts(d.getDictionaryObject(COSName.OCGS));
    int on = 0;
    for (COSDictionary g : groups)
      on += state(context, g) ? 1 : 0;
    switch (d.getNameAsString(COSName.P, "AnyOn")) {
      case "AllOn":
        return on == groups.size();
      case "AnyOff":
        return groups.isEmpty() || on < groups.size();
      case "AllOff":
        return on == 0;
      default:
        return groups.isEmpty() || on > 0;
    }
  }

  /** A membership dictionary over the groups, visible when any of them is on. */
  public static Rec new_OptionalContentMembershipDict(List<Object> groups) {
    COSDictionary d = new COSDictionary();
    d.setItem(COSName.TYPE, COSName.OCMD);
    d.setItem(COSName.OCGS, array(groups));
    d.setName(COSName.P, "AnyOn");
    return new Rec("OptionalContentMembershipDict", d);
  }

  static COSDictionary oc(Rec form) {
    return ((COSDictionary) form.peer).getCOSDictionary(COSName.OC);
  }

  public static Rec Form_getOptionalContentMembershipDict(Rec form) {
    return oc(form) == null ? null : new Rec("OptionalContentMembershipDict", oc(form));
  }

  public static void Form_setOptionalContentMembershipDict(Rec form, Rec ocmd) {
    ((COSDictionary) form.peer).setItem(COSName.OC, ocmd == null ? null : dict(ocmd));
  }

  public static boolean Form_isCurrentlyVisible__SWIG_0(Rec form, Rec context) {
    return oc(form) == null || visible(context, oc(form));
  }

  /** The stand-in's forms carry their optional content in their own /OC: the content adds none. */
  public static boolean Form_isCurrentlyVisible__SWIG_1(Rec form, Rec context, Rec content) {
    return Form_isCurrentlyVisible__SWIG_0(form, context);
  }

  /**
   * Sets the context's states of the groups in the form's /OC so that the form is drawn: on for a
   * group or for an AnyOn or AllOn dictionary, off for AnyOff or AllOff; answers whether it is.
   */
  public static boolean Form_makeVisible(Rec form, Rec context, Rec content) {
    COSDictionary oc = oc(form);
    if (oc != null) {
      boolean ocmd = COSName.OCMD.equals(oc.getCOSName(COSName.TYPE));
      boolean on = !ocmd || !oc.getNameAsString(COSName.P, "AnyOn").endsWith("Off");
      for (COSDictionary g : ocmd ? dicts(oc.getDictionaryObject(COSName.OCGS)) : Collections.singletonList(oc))
        states(context).put(g, on);
    }
    return Form_isCurrentlyVisible__SWIG_1(form, context, content);
  }

  /**
   * Removes every reference to a dictionary from the objects reachable from a root: from arrays, and
   * the entries of dictionaries that name it; or puts another in its place.
   */
  static void replace(COSBase node, COSDictionary target, COSDictionary with, Set<COSBase> seen) {
    node = deref(node);
    if (node == null || !seen.add(node))
      return;
    if (node instanceof COSArray) {
      COSArray a = (COSArray) node;
      for (int i = a.size() - 1; i >= 0; i--) {
        if (deref(a.get(i)) != target)
          replace(a.get(i), target, with, seen);
        else if (with == null)
          a.remove(i);
        else
          a.set(i, with);
      }
    } else if (node instanceof COSDictionary) {
      COSDictionary d = (COSDictionary) node;
      for (COSName key : new ArrayList<>(d.keySet()))
        if (deref(d.getItem(key)) != target)
          replace(d.getItem(key), target, with, seen);
        else
          d.setItem(key, with);
    }
  }

  static Set<COSBase> seen() {
    return Collections.newSetFromMap(new IdentityHashMap<>());
  }

  public static void Document_removeOCG(Doc doc, Rec group) {
    replace(doc.pd.getDocument().getTrailer(), dict(group), null, seen());
  }

  /**
   * Merges the groups of the same name and intent into the first of them: the others leave
   * /OCProperties, and what referred to them refers to the first.
   */
  public static void Document_removeDuplicateOCG(Doc doc) {
    Map<String, COSDictionary> first = new LinkedHashMap<>();
    for (COSDictionary g : groups(doc)) {
      COSDictionary keep = first.putIfAbsent(g.getString(COSName.NAME) + intent(g), g);
      if (keep != null) {
        replace(properties(doc, false), g, null, seen());
        replace(doc.pd.getDocument().getTrailer(), g, keep, seen());
      }
    }
  }

  /**
   * Makes a page's optional content plain: the marked sections and form XObjects hidden in the
   * context, and its hidden annotations, go; the visible ones stay, unmarked, and the forms that it
   * draws are made plain too: in place, or where asked as copies of the page's own, in its own copy of
   * its resources, so that the other pages draw them as before. Answers whether the page had optional
   * content.
   */
  static boolean flatten(Rec page, Rec context, boolean copy) throws IOException {
    PDPage pd = Pdf.pdPage(page);
    List<Object> out = new ArrayList<>();
    COSDictionary resources = pd.getCOSObject().getCOSDictionary(COSName.RESOURCES);
    if (copy && resources != null)
      resources = resources(resources);
    boolean found = filter(new PDFStreamParser(pd).parse(), resources, context, out, new IdentityHashMap<>(), copy);
    COSArray annots = pd.getCOSObject().getCOSArray(COSName.ANNOTS);
    for (int i = annots == null ? -1 : annots.size() - 1; i >= 0; i--) {
      COSBase a = deref(annots.get(i));
      COSDictionary oc = a instanceof COSDictionary ? ((COSDictionary) a).getCOSDictionary(COSName.OC) : null;
      found |= oc != null;
      if (oc != null && !visible(context, oc))
        annots.remove(i);
    }
    if (found && copy && resources != null)
      pd.getCOSObject().setItem(COSName.RESOURCES, resources);
    if (found)
      ContentHandlers.setContents(Pdf.doc(page), pd, out);
    return found;
  }

  /** A copy of resources whose /XObject dictionary is a copy too, for forms to be replaced there. */
  static COSDictionary resources(COSDictionary resources) {
    COSDictionary copy = new COSDictionary(resources), xobjects = resources.getCOSDictionary(COSName.XOBJECT);
    if (xobjects != null)
      copy.setItem(COSName.XOBJECT, new COSDictionary(xobjects));
    return copy;
  }

  /**
   * Puts in out the tokens of a content stream without what the context hides, and makes plain each
   * form that it draws, with the form's own resources, once (drawn maps each form met to its plain
   * stream): in place, or as a copy (with copied resources) that its name in the resources then
   * names. Answers whether the content had optional content.
   */
  static boolean filter(List<Object> tokens, COSDictionary resources, Rec context, List<Object> out,
      Map<COSBase, COSStream> drawn, boolean copy) throws IOException {
    COSDictionary properties = resources == null ? null : resources.getCOSDictionary(COSName.PROPERTIES);
    COSDictionary xobjects = resources == null ? null : resources.getCOSDictionary(COSName.XOBJECT);
    List<Object> operands = new ArrayList<>();
    Deque<Integer> marks = new ArrayDeque<>();
    int hidden = 0;
    boolean found = false;
    for (Object t : tokens) {
      if (!(t instanceof Operator)) {
        operands.add(t);
        continue;
      }
      String op = ((Operator) t).getName();
      boolean keep = hidden == 0;
      if (op.equals("BDC") || op.equals("BMC")) {
        COSBase oc = op.equals("BMC") || operands.size() != 2 || !COSName.OC.equals(operands.get(0)) ? null
            : operands.get(1) instanceof COSName && properties != null
                ? properties.getDictionaryObject((COSName) operands.get(1))
                : operands.get(1) instanceof COSDictionary ? (COSBase) operands.get(1) : null;
        int mark = oc == null ? 0 : visible(context, oc) ? 1 : 2;
        found |= mark != 0;
        keep &= mark == 0;
        hidden += mark == 2 ? 1 : 0;
        marks.push(mark);
      } else if (op.equals("EMC") && !marks.isEmpty()) {
        int mark = marks.pop();
        hidden -= mark == 2 ? 1 : 0;
        keep &= mark == 0;
      } else if (op.equals("Do") && keep && xobjects != null && !operands.isEmpty()) {
        COSBase x = deref(xobjects.getDictionaryObject((COSName) operands.get(0)));
        COSDictionary oc = x instanceof COSDictionary ? ((COSDictionary) x).getCOSDictionary(COSName.OC) : null;
        found |= oc != null;
        keep = oc == null || visible(context, oc);
        if (keep && x instanceof COSStream && COSName.FORM.equals(((COSStream) x).getCOSName(COSName.SUBTYPE))
            && !drawn.containsKey(x)) {
          COSStream form = (COSStream) x;
          drawn.put(x, form);
          COSDictionary own = form.getCOSDictionary(COSName.RESOURCES);
          if (copy) {
            form = new COSStream();
            form.addAll((COSStream) x);
            if (own != null)
              form.setItem(COSName.RESOURCES, own = resources(own));
          }
          List<Object> plain = new ArrayList<>();
          if (filter(new PDFStreamParser(new PDFormXObject((COSStream) x)).parse(), own != null ? own : resources,
              context, plain, drawn, copy)) {
            found = true;
            try (OutputStream o = form.createOutputStream(COSName.FLATE_DECODE)) {
              new ContentStreamWriter(o).writeTokens(plain);
            }
            drawn.put(x, form);
          }
        }
        if (keep && drawn.get(x) != null && drawn.get(x) != x)
          xobjects.setItem((COSName) operands.get(0), drawn.get(x));
      }
      if (keep) {
        out.addAll(operands);
        out.add(t);
      }
      operands.clear();
    }
    return found;
  }

  public static boolean Page_flattenOptionalContent__SWIG_0(Rec page) throws IOException {
    return flatten(page, Document_getOptionalContentContext(Pdf.doc(page)), true);
  }

  public static boolean Page_flattenOptionalContent__SWIG_1(Rec page, Rec context) throws IOException {
    return flatten(page, context != null ? context : Document_getOptionalContentContext(Pdf.doc(page)), true);
  }

  /** Flattens every page, then drops the document's /OCProperties; answers whether it had any. */
  public static boolean Document_flattenOptionalContent__SWIG_1(Doc doc, Rec context) throws IOException {
    boolean found = properties(doc, false) != null;
    for (int i = 0; i < doc.pd.getNumberOfPages(); i++)
      found |= flatten(Pdf.page(doc, doc.pd.getPage(i)), context != null ? context : Document_getOptionalContentContext(doc),
          false);
    doc.pd.getDocumentCatalog().getCOSObject().removeItem(COSName.OCPROPERTIES);
    return found;
  }

  public static boolean Document_flattenOptionalContent__SWIG_0(Doc doc) throws IOException {
    return Document_flattenOptionalContent__SWIG_1(doc, null);
  }
}
