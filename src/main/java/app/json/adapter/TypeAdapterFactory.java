package app.json.adapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for a set of related types.
 */

public interface TypeAdapterFactory extends com.google.gson.TypeAdapterFactory {

    /**
     * @param gson the context asking for the adapter.
     *
     * @param type the type to create an adapter for.
     *
     * @return the type adapter.
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
