/*
 * Lookup keyed by a method's reflective return type and its annotations.
 */
package zc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Gives a call adapter for a return type, or null. */
public interface CallAdapterFactory {
    CallAdapter get(Type returnType, Annotation[] annotations);
}
