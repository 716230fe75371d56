/*
 * Proxy handler that keeps the RequestBuilder owner and runs each intercepted method on itself.
 */
package zc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.fetch.RequestBuilder;

/** Handles calls on an API proxy; the API declares none, so only Object's methods arrive here. */
public final class ApiInvocationHandler implements InvocationHandler {
    public final RequestBuilder owner;

    public ApiInvocationHandler(RequestBuilder owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The method runs on this handler, not on the proxy, so toString, hashCode and equals
        // answer for the handler; anything they throw arrives wrapped in
        // InvocationTargetException.
        return method.invoke(this, args);
    }
}
