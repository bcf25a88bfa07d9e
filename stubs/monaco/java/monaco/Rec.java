/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine.
 */
package monaco;

import java.util.HashMap;
import java.util.Map;

/**
 * A native object of the engine: its binding class's name, its fields (every field of a parameter
 * record is served by the plain getters and setters; of another record, only the fields that it
 * holds), and the object that holds its real data (a PDFBox object, or the Java
 * object that a director calls back).
 */
public class Rec {
  public final String type;
  public final Map<String, Object> fields = new HashMap<>();
  public Object peer;
  /** Whether this is a parameter record, such as new_X makes with no arguments. */
  public boolean params;

  public Rec(String type) {
    this.type = type;
  }

  public Rec(String type, Object peer) {
    this.type = type;
    this.peer = peer;
  }

  /** A record of the type with the fields given as name, value pairs. */
  public static Rec of(String type, Object... nameValues) {
    Rec r = new Rec(type);
    for (int i = 0; i < nameValues.length; i += 2)
      r.fields.put((String) nameValues[i], nameValues[i + 1]);
    return r;
  }

  /** Marks a parameter record. */
  public Rec params() {
    params = true;
    return this;
  }

  public Object get(String field) {
    return fields.get(field);
  }

  public Rec set(String field, Object value) {
    fields.put(field, value);
    return this;
  }

  public double num(String field) {
    Object v = fields.get(field);
    return v == null ? 0 : ((Number) v).doubleValue();
  }

  public boolean flag(String field) {
    return Boolean.TRUE.equals(fields.get(field));
  }
}
