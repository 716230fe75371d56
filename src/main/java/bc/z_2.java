// HTTP protocols: delegates to OkHttp's Protocol; i is the protocol's name.
package bc;

import okhttp3.Protocol;

public final class z_2 {
    public static final z_2 HTTP_1_0 = new z_2(Protocol.HTTP_1_0);
    public final String i;

    private z_2(Protocol protocol) {
        this.i = protocol.toString();
    }
}
