/*
 * Only the response-side lookup receives annotations and the RequestBuilder; the request side sees
 * just the type.
 */
package zc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.fetch.RequestBuilder;

/** Gives body converters for a type, or null. */
public interface ConverterFactory {
    Converter responseBodyConverter(Type type, Annotation[] annotations, RequestBuilder owner);

    Converter requestBodyConverter(Type type);
}
