/*
 * Builds Gson-backed converters for the network layer. Request bodies go through
 * GsonRequestBodyConverter and responses through a KindDispatch of kind 3. Both hold the same Gson
 * instance and the type adapter for the requested type.
 */
package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import app.fetch.RequestBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import shared.KindDispatch;

import network.Converter;
import network.ConverterFactory;

public final class GsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, RequestBuilder retrofit) {
        // The annotations and the request builder are not consulted; only the type picks the
        // adapter.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new KindDispatch(3, gson, adapter);
    }
}
