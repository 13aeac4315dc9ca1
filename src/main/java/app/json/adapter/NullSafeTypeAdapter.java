package app.json.adapter;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Wraps a type adapter so that null values are read and written as JSON null
 * and everything else is handed to the wrapped adapter.
 */

public class NullSafeTypeAdapter extends TypeAdapter<Object>{

    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // A JSON null is consumed here, so the delegate is only called for non-null tokens.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Null values never reach the delegate.
        if (value == null) {
            out.nullValue();
            return;
        }
        delegate.write(out, value);
    }
}
