/*
 * Serialises a value to JSON as a request body. The type adapter writes into an in-memory buffer
 * through a UTF-8 writer, and the whole buffer becomes a body tagged as UTF-8 JSON.
 */
package app.converter.gson;

import http.ByteStringRequestBody;
import http.MediaType;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import mime.MediaTypes;

import stream.Buffer;
import stream.BufferOutputStream;

import network.Converter;

public final class GsonRequestBodyConverter implements Converter {
    /**
     * Parsed once and shared by every body this class creates.
     */
    public static final MediaType MEDIA_TYPE = MediaTypes.parse("application/json; charset=UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing the JSON writer flushes the OutputStreamWriter. Without this, encoded bytes
        // could stay in the writer and the body would come out short.
        jsonWriter.close();
        // Reading buffer.size bytes takes everything written, so the body holds exactly the
        // serialised value.
        return new ByteStringRequestBody(MEDIA_TYPE, buffer.readByteString(buffer.size));
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
