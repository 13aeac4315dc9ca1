package app.json.adapter;

import reflect.TypeToken;

/**
 * Creates type adapters for a set of related types.
 */

public interface TypeAdapterFactory {

    /**
     * @param gson the context asking for the adapter.
     *
     * @param type the type to create an adapter for.
     *
     * @return the type adapter.
     */
    <T> TypeAdapter<T> create(JsonContext gson, TypeToken<T> type);

}
