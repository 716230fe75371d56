// A media DRM session provider (media3 ExoMediaDrm form), with the members DummyMediaDrm implements.
package d2;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session ids travel as raw byte arrays. Only j declares a checked exception, MediaDrmException,
 * which every caller must catch or pass on.
 */
public interface MediaDrmSessions {
    void a();

    Map c(byte[] sessionId);

    ProvisionRequest f();

    z1.CryptoConfig g(byte[] sessionId);

    void h(androidx.appcompat.app.AppCompatActivity listener);

    byte[] j() throws MediaDrmException;

    void l(DrmEventListener listener);

    void m(byte[] sessionId, byte[] keySetId);

    void o(byte[] sessionId);

    byte[] p(byte[] scope, byte[] response);

    void q(byte[] response);

    void r();

    /**
     * The List and HashMap parameters are raw types, so their element types are not checked at
     * compile time.
     */
    KeyRequest u(byte[] scope, List schemeDatas, int keyType, HashMap parameters);

    int v();

    boolean y(String scheme, byte[] sessionId);
}
