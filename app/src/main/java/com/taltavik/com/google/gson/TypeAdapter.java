package com.taltavik.com.google.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

  /**
   * Writes one JSON value (an array, object, string, number, boolean or null)
   * for {@code value}.
   *
   * @param value the Java object to write. May be null.
   */
  public abstract void write(JsonWriter out, T value) throws IOException;

  /**
   * Converts {@code value} to a JSON document and writes it to {@code out}.
   */
  public final void toJson(Writer out, T value) throws IOException {
    // A new JsonWriter is made on every call, so it always has the default JsonWriter settings.
    write(new JsonWriter(out), value);
  }

  /**
   * This wrapper method is used to make a type adapter null tolerant: a null
   * value is written as JSON null, and a JSON null is read as null, without
   * calling this adapter's write() or read().
   *
   * @return the current type adapter wrapped so as to be null tolerant.
   */
  public final TypeAdapter<T> nullSafe() {
    // The wrapper delegates through TypeAdapter.this, so the wrapped adapter's write() and read()
    // never receive a null.
    return new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          TypeAdapter.this.write(out, value);
        }
      }

      @Override
      public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          // The null token must be consumed. Returning after peek alone would leave the reader
          // positioned on it for the next read.
          reader.nextNull();
          return null;
        }
        return TypeAdapter.this.read(reader);
      }
    };
  }

  /**
   * Converts {@code value} to a JSON document.
   */
  public final String toJson(T value) throws IOException {
    // The whole document is built in memory before it is returned.
    StringWriter stringWriter = new StringWriter();
    toJson(stringWriter, value);
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to a JSON tree.
   */
  public final JsonElement toJsonTree(T value) {
    // Any IOException is rethrown as the unchecked JsonIOException, so callers need no throws
    // clause.
    try {
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }


  /**
   * Reads one JSON value (an array, object, string, number, boolean or null)
   * and converts it to a Java object. Returns the converted object.
   *
   * @return the converted Java object. May be null.
   */
  public abstract T read(JsonReader in) throws IOException;

  /**
   * Converts the JSON document in {@code in} to a Java object.
   */
  public final T fromJson(Reader in) throws IOException {
    // Only one value is read. Anything after it in the input is left unread.
    JsonReader reader = new JsonReader(in);
    return read(reader);
  }

  /**
   * Converts the JSON document in {@code json} to a Java object.
   */
  public final T fromJson(String json) throws IOException {
    return fromJson(new StringReader(json));
  }

  /**
   * Converts {@code jsonTree} to a Java object.
   */
  public final T fromJsonTree(JsonElement jsonTree) {
    try {
      // Reads from the element tree instead of text. An IOException is rewrapped as
      // JsonIOException, as in toJsonTree.
      JsonReader jsonReader = new JsonTreeReader(jsonTree);
      return read(jsonReader);
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

}
