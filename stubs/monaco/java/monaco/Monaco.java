/*
 * Stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine. monaco.c binds every
 * native of com.peldevo.PDFL.PDFLJNI to invoke(); this class keeps the engine's handle table,
 * handles the SWIG conventions by name, and passes every other native to its handler.
 */
package monaco;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Monaco {
  private static final String BINDING = "com.peldevo.PDFL.";
  private static final Map<Long, Object> handles = new HashMap<>();
  private static long nextHandle = 0x1000;
  private static final Map<String, Method> natives = new HashMap<>();
  private static final Map<String, Method> handlers = new HashMap<>();

  /**
   * Each public static method of a class of this package whose name ends in Handlers handles the
   * native of the same name.
   */
  static {
    try {
      for (Method m : Class.forName(BINDING + "PDFLJNI").getDeclaredMethods())
        natives.put(m.getName(), m);
      File here = new File(Monaco.class.getResource("Monaco.class").toURI()).getParentFile();
      for (String file : here.list()) {
        if (!file.endsWith("Handlers.class"))
          continue;
        for (Method m : Class.forName("monaco." + file.replace(".class", "")).getDeclaredMethods())
          if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())
              && handlers.put(m.getName(), m) != null)
            throw new IllegalStateException("Two handlers for " + m.getName());
      }
    } catch (ReflectiveOperationException | URISyntaxException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private Monaco() {}

  /** Called by monaco.c for every native of PDFLJNI. */
  public static synchronized Object invoke(String name, Class<?> returnType, Object[] args) throws Throwable {
    Object[] a = collapse(natives.get(name).getParameterTypes(), args);
    Method h = handlers.get(name);
    if (!LibraryHandlers.up && !name.startsWith("new_Library") && !name.startsWith("Library_")
        && !name.startsWith("delete_") && !name.endsWith("_DisposeChildren") && !container(name))
      throw new IllegalStateException("LIBRARY_UNAVAILABLE: the Monaco runtime is not initialized");
    Object r;
    try {
      r = h != null ? h.invoke(null, a) : convention(name, a, args);
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      if (t instanceof IOException)
        throw new UncheckedIOException((IOException) t);
      if (t instanceof RuntimeException || t instanceof Error)
        throw t;
      throw new RuntimeException(t);
    }
    return out(r, returnType);
  }

  /** A pointer and the wrapper that follows it become the native object that the pointer names. */
  private static Object[] collapse(Class<?>[] params, Object[] args) {
    List<Object> a = new ArrayList<>();
    for (int i = 0; i < args.length; i++) {
      if (params[i] == long.class && i + 1 < args.length && isBinding(params[i + 1]))
        a.add(get((Long) args[i++]));
      else
        a.add(args[i]);
    }
    return a.toArray();
  }

  /** Whether a native is a vector's or a map's, which are plain containers that need no runtime. */
  private static boolean container(String name) {
    String type = name.startsWith("new_") ? name.substring(4).replaceFirst("__SWIG_\\d+$", "") : name.split("_")[0];
    return type.endsWith("Vector") || type.endsWith("Map");
  }

  private static boolean isBinding(Class<?> c) {
    return c.getName().startsWith(BINDING);
  }

  /** The native object behind a handle; null for 0. */
  public static Object get(long handle) {
    if (handle == 0)
      return null;
    Object o = handles.get(handle);
    if (o == null)
      throw new IllegalStateException("No native object " + handle);
    return o;
  }

  /** A new handle for a native object. */
  public static long put(Object o) {
    if (o == null)
      return 0;
    handles.put(nextHandle, o);
    return nextHandle++;
  }

  /** Removes a handle; the native object that it named. */
  public static Object drop(long handle) {
    return handles.remove(handle);
  }

  private static Object convention(String name, Object[] a, Object[] raw) {
    String n = name.replaceFirst("__SWIG_\\d+$", "");
    if (n.startsWith("new_")) {
      String type = n.substring(4);
      if (type.endsWith("Vector"))
        return a.length == 0 ? new ArrayList<>() : new ArrayList<>(Collections.nCopies(((Number) a[0]).intValue(), null));
      if (type.endsWith("Map"))
        return new LinkedHashMap<>();
      if (a.length == 0)
        return new Rec(type).params();
    } else if (n.startsWith("delete_")) {
      drop((Long) raw[0]);
      return null;
    } else {
      String member = n.substring(n.indexOf('_') + 1);
      switch (member) {
        case "DisposeChildren":
        case "change_ownership":
          return null;
        case "SWIGUpcast":
          return raw[0];
        case "director_connect":
          ((Rec) get((Long) raw[1])).peer = raw[0];
          return null;
        default:
      }
      Object self = a.length > 0 ? a[0] : null;
      if (self instanceof List)
        return vector(member, list(self), a);
      if (self instanceof Map)
        return map(member, map(self), a);
      if (self instanceof Rec) {
        Rec r = (Rec) self;
        String field = member.endsWith("_get") || member.endsWith("_set") ? member.substring(0, member.length() - 4)
            : member.startsWith("get") || member.startsWith("set") ? member.substring(3) : null;
        if (field != null && (r.params || r.fields.containsKey(field))) {
          if (a.length == 1 && (member.startsWith("get") || member.endsWith("_get")))
            return r.get(field);
          if (a.length == 2 && (member.startsWith("set") || member.endsWith("_set"))) {
            r.set(field, a[1]);
            return null;
          }
        }
      }
    }
    throw new UnsupportedOperationException("The Monaco stand-in has no handler for " + name);
  }

  private static Object vector(String member, List<Object> v, Object[] a) {
    switch (member) {
      case "size":
      case "capacity":
        return v.size();
      case "reserve":
        return null;
      case "isEmpty":
        return v.isEmpty();
      case "clear":
        v.clear();
        return null;
      case "add":
        v.add(a[1]);
        return null;
      case "get":
        return v.get((Integer) a[1]);
      case "set":
        v.set((Integer) a[1], a[2]);
        return null;
      default:
        throw new UnsupportedOperationException("The Monaco stand-in has no vector member " + member);
    }
  }

  private static Object map(String member, Map<Object, Object> m, Object[] a) {
    switch (member) {
      case "size":
        return m.size();
      case "isEmpty":
        return m.isEmpty();
      case "clear":
        m.clear();
        return null;
      case "has_key":
        return m.containsKey(a[1]);
      case "get":
        if (!m.containsKey(a[1]))
          throw new IndexOutOfBoundsException("No key " + a[1]);
        return m.get(a[1]);
      case "set":
        m.put(a[1], a[2]);
        return null;
      case "del":
        m.remove(a[1]);
        return null;
      default:
        throw new UnsupportedOperationException("The Monaco stand-in has no map member " + member);
    }
  }

  @SuppressWarnings("unchecked")
  public static List<Object> list(Object o) {
    return (List<Object>) o;
  }

  @SuppressWarnings("unchecked")
  public static Map<Object, Object> map(Object o) {
    return (Map<Object, Object>) o;
  }

  /** What a handler returned, as the native's return type. */
  private static Object out(Object r, Class<?> t) throws ReflectiveOperationException {
    if (t == void.class)
      return null;
    if (t == long.class)
      return r == null ? 0L : r instanceof Number ? ((Number) r).longValue() : put(r);
    if (t == boolean.class)
      return r != null && (Boolean) r;
    if (t.isPrimitive())
      return r == null ? 0 : r;
    if (isBinding(t) && r != null && !t.isInstance(r))
      return wrap(r, t);
    return r;
  }

  /**
   * A new wrapper of a native object, through its class's (long, boolean) constructor: the class
   * that a record names where it is a subclass of the type asked for.
   */
  public static <T> T wrap(Object nat, Class<T> t) throws ReflectiveOperationException {
    if (nat == null)
      return null;
    Class<?> c = t;
    if (nat instanceof Rec) {
      try {
        Class<?> named = Class.forName(BINDING + ((Rec) nat).type);
        if (t.isAssignableFrom(named))
          c = named;
      } catch (ClassNotFoundException e) {
        // the type asked for
      }
    }
    Constructor<?> k = c.getDeclaredConstructor(long.class, boolean.class);
    k.setAccessible(true);
    return t.cast(k.newInstance(put(nat), true));
  }

  /** The binding's enum constant with that native value. */
  public static <E> E toEnum(Class<E> t, int value) throws ReflectiveOperationException {
    Method m = t.getDeclaredMethod("swigToEnum", int.class);
    m.setAccessible(true);
    return t.cast(m.invoke(null, value));
  }

  /** The native value of a binding enum constant. */
  public static int swigValue(Object constant) throws ReflectiveOperationException {
    Method m = constant.getClass().getDeclaredMethod("swigValue");
    m.setAccessible(true);
    return (Integer) m.invoke(constant);
  }
}
