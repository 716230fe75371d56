/*
 * Carries only a mutable status code, zero until assigned.
 */
package app.http;

/** An HTTP response: its status code. */
public class HttpResponse {
    public int code;
}
