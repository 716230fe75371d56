/*
 * Reports a reflective Type and turns a zc.Call into an untyped result.
 */
package zc;

import java.lang.reflect.Type;

/** Library name: retrofit2.CallAdapter (a responseType, b adapt). */
public interface ResponseCallAdapter {
    Type a();

    Object b(Call call);
}
