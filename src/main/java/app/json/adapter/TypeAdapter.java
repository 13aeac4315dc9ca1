package app.json.adapter;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Java objects of type T to JSON and back again.
 */

public abstract class TypeAdapter<T> extends com.google.gson.TypeAdapter<T> {

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * @param out a writable output to receive output stream
     * @param value the Java object to write. May be null.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * @param in a readable input stream
     * @return the converted Java object. May be null.
     */
    public abstract T read(JsonReader in) throws IOException;
}
