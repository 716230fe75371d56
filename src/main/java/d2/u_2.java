// A media DRM session provider (media3 ExoMediaDrm form), with the members DummyMediaDrm implements.
package d2;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface u_2 {
    void a();

    Map c(byte[] sessionId);

    t_2 f();

    z1.a_2 g(byte[] sessionId);

    void h(androidx.appcompat.app.AppCompatActivity listener);

    byte[] j() throws MediaDrmException;

    void l(e_2 listener);

    void m(byte[] sessionId, byte[] keySetId);

    void o(byte[] sessionId);

    byte[] p(byte[] scope, byte[] response);

    void q(byte[] response);

    void r();

    s_2 u(byte[] scope, List schemeDatas, int keyType, HashMap parameters);

    int v();

    boolean y(String scheme, byte[] sessionId);
}
