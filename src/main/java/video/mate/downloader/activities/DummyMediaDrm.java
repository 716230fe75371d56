/*
 * One object fills several unrelated callback roles: a media DRM that can never open a session, an
 * extractor output that rejects tracks and seek maps, a factory for SHA-256 digest wrappers, a
 * bitmap handler whose t ignores its input, a module version lookup and a flag value supplier. The
 * int kind fixed at construction matters only to b(), which reads a different flag per kind; every
 * other instance method behaves the same for all kinds. Most DRM calls either throw
 * IllegalStateException or do nothing. The static helpers turn an OkHttp protocol list into
 * length-prefixed names.
 */
package video.mate.downloader.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaDrmException;

import com.google.android.gms.internal.measurement.ThirdFlagGroup;
import com.google.android.gms.internal.measurement.ThirdFlagProvider;
import com.google.android.gms.internal.measurement.ThirdGroupFlags;
import com.google.android.gms.internal.measurement.FlagProviderHolder;
import com.google.android.gms.internal.measurement.MeasurementLimitFlags;
import com.google.android.gms.internal.measurement.FirstFlagGroup;
import com.google.android.gms.internal.measurement.FirstFlagProvider;
import com.google.android.gms.internal.measurement.MeasurementFlag;
import com.google.android.gms.internal.measurement.SecondFlagGroup;
import com.google.android.gms.internal.measurement.SecondGroupFlags;

import java.io.EOFException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Protocol;

import o2.SeekMap;
import o2.TrackOutput;

import q7.g0_2;
import kotlin.jvm.internal.Intrinsics;

public final class DummyMediaDrm implements d2.MediaDrmSessions, x6.CacheKeyUpdater, j6.PoolFactory, j7.ModuleVersionPolicy, o2.ExtractorOutput, p6.BitmapRecycler, q7.FlagValueSupplier {
    public static DummyMediaDrm current;
    public static final DummyMediaDrm VALUE_18 = new DummyMediaDrm(18);
    public static final DummyMediaDrm VALUE_19 = new DummyMediaDrm(19);
    public static final DummyMediaDrm VALUE_20 = new DummyMediaDrm(20);
    public static final DummyMediaDrm VALUE_21 = new DummyMediaDrm(21);
    public static final DummyMediaDrm VALUE_22 = new DummyMediaDrm(22);
    public static final DummyMediaDrm VALUE_23 = new DummyMediaDrm(23);
    public static final DummyMediaDrm VALUE_24 = new DummyMediaDrm(24);
    public static final DummyMediaDrm VALUE_25 = new DummyMediaDrm(25);
    public static final DummyMediaDrm VALUE_26 = new DummyMediaDrm(26);
    public static final DummyMediaDrm VALUE_27 = new DummyMediaDrm(27);
    public static final DummyMediaDrm VALUE_28 = new DummyMediaDrm(28);
    public static final DummyMediaDrm VALUE_29 = new DummyMediaDrm(29);
    /**
     * Selects the branch of b(); the twelve shared constants cover 18 to 29, and of those only 18
     * and 29 fall through to b()'s default branch.
     */
    public final int kind;

    public DummyMediaDrm(int kind) {
        this.kind = kind;
    }

    /**
     * The list goes through toProtocolStrings first, so HTTP/1.0 is never encoded; for example
     * [HTTP_1_0, HTTP_2] writes only "h2" with its length 2 ahead of it, and an empty list writes
     * nothing. The length is String.length(), a count of chars.
     */
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        sc.WriteBuffer buffer = new sc.WriteBuffer();
        Iterator iterator = toProtocolStrings(protocols).iterator();
        // Each protocol name is written after its length
        while(iterator.hasNext()) {
            String protocol = (String)iterator.next();
            buffer.r0(protocol.length());
            buffer.x0(protocol);
        }
        return buffer.b0(buffer.u);
    }

    /**
     * Every element must be a Protocol, or the cast throws ClassCastException. The remaining
     * protocols keep their input order.
     */
    public static ArrayList toProtocolStrings(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList supported = new ArrayList();
        Iterator iterator = protocols.iterator();
        // HTTP/1.0 is left out of the list
        while(iterator.hasNext()) {
            Object protocol = iterator.next();
            // Enum constants are singletons, so an identity check is enough to drop HTTP/1.0; a
            // null element passes the cast and is kept, then throws NullPointerException at
            // toString below.
            if ((Protocol)protocol != Protocol.HTTP_1_0) {
                supported.add(protocol);
            }
        }

        // Sized to the filtered count, since each kept protocol yields exactly one name.
        ArrayList names = new ArrayList(supported.size());
        Iterator supportedIterator = supported.iterator();

        while(supportedIterator.hasNext()) {
            names.add(((Protocol)supportedIterator.next()).toString());
        }

        return names;
    }

    /**
     * Maps 7 to 6 and every other input, negatives included, to 3; selectValue(7) is 6 and
     * selectValue(8) is 3. It does not read kind.
     */
    public int selectValue(int value) {
        int result;
        if (value == 7) {
            result = 6;
        } else {
            result = 3;
        }

        return result;
    }

    /**
     * Methods with empty bodies, here and below, accept the call and change no state.
     */
    @Override
    public void a() {
    }

    /**
     * Returns a Boolean for kinds 19 to 21, an Integer for 22, 24 and 28, and a Long for every
     * other kind, so callers must cast to match the kind. Each flag value is cast without a check:
     * a value of the wrong type throws ClassCastException, and a null throws NullPointerException
     * at the getClass() call or the unboxing step.
     */
    @Override
    public Object b() {
        // The unused reads below are kept for their class initialization and casts
        switch(this.kind) {
            case 19: {
                FirstFlagProvider flagsProvider = (FirstFlagProvider)FirstFlagGroup.u.i.i;
                boolean enabled = (Boolean)MeasurementFlag.b.b();
                return new Boolean(enabled);
            }
            case 20: {
                List flags = g0_2.a;
                SecondFlagGroup.u.get();
                Boolean enabled = (Boolean)SecondGroupFlags.c.b();
                enabled.getClass();
                return enabled;
            }
            case 21: {
                List flags = g0_2.a;
                ThirdFlagProvider flagsProvider = (ThirdFlagProvider)ThirdFlagGroup.u.i.i;
                Boolean enabled = (Boolean)ThirdGroupFlags.a.b();
                enabled.getClass();
                return enabled;
            }
            case 22: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                // The long is narrowed to int by dropping its high 32 bits, so 4294967301 (2^32 +
                // 5) comes back as 5; cases 24 and 28 narrow the same way.
                return (int)((Long)MeasurementLimitFlags.r.b()).longValue();
            }
            case 23: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                Long value = (Long)MeasurementLimitFlags.T.b();
                value.getClass();
                return value;
            }
            case 24: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                return (int)((Long)MeasurementLimitFlags.K.b()).longValue();
            }
            case 25: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                Long value = (Long)MeasurementLimitFlags.Q.b();
                value.getClass();
                return value;
            }
            case 26: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                Long value = (Long)MeasurementLimitFlags.h0.b();
                value.getClass();
                return value;
            }
            case 27: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                Long value = (Long)MeasurementLimitFlags.V.b();
                value.getClass();
                return value;
            }
            case 28: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                return (int)((Long)MeasurementLimitFlags.s0.b()).longValue();
            }
            default: {
                List flags = g0_2.a;
                FlagProviderHolder.u.get();
                Long value = (Long)MeasurementLimitFlags.G.b();
                value.getClass();
                return value;
            }
        }
    }

    /**
     * Like f, g, m, p, q, u and y, this always throws IllegalStateException, so none of these may
     * be called on this object.
     */
    @Override
    public Map c(byte[] bytes) {
        throw new IllegalStateException();
    }

    @Override
    public void d(byte[] bytes, Object value, MessageDigest digest) {
    }

    /**
     * Builds a new wrapper around a fresh SHA-256 MessageDigest on each call, so no digest is
     * shared between calls; NoSuchAlgorithmException is rethrown unchecked, though Java platforms
     * must provide SHA-256.
     */
    @Override
    public Object e() {
        try {
            e6.PooledDigest digest = new e6.PooledDigest(MessageDigest.getInstance("SHA-256"));
            return digest;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public d2.ProvisionRequest f() {
        throw new IllegalStateException();
    }

    @Override
    public z1.CryptoConfig g(byte[] bytes) {
        throw new IllegalStateException();
    }

    @Override
    public void h(androidx.appcompat.app.AppCompatActivity listener) {
    }

    /**
     * This lookup and s both forward their arguments to j7.ModuleVersions unchanged and add no
     * logic.
     */
    @Override
    public int i(Context context, String name, boolean flag) {
        return j7.ModuleVersions.d(context, name, flag);
    }

    /**
     * Opening a session is the only call here that throws the checked MediaDrmException rather
     * than an unchecked one, so callers must handle it.
     */
    @Override
    public byte[] j() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    /**
     * The extractor-output calls k, n and w all throw UnsupportedOperationException, so this
     * object cannot accept a seek map or hand out tracks.
     */
    @Override
    public void k(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void l(d2.DrmEventListener listener) {
    }

    @Override
    public void m(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void o(byte[] sessionId) {
    }

    @Override
    public byte[] p(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public void q(byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public void r() {
    }

    @Override
    public int s(Context context, String name) {
        return j7.ModuleVersions.a(context, name);
    }

    @Override
    public void t(Bitmap bitmap, d6.DecodeOptions options) {
    }

    @Override
    public d2.KeyRequest u(byte[] scope, List schemeDatas, int keyType, HashMap parameters) {
        throw new IllegalStateException();
    }

    /**
     * Returns the constant 1 regardless of kind.
     */
    @Override
    public int v() {
        return 1;
    }

    @Override
    public TrackOutput w(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean y(String scheme, byte[] sessionId) {
        throw new IllegalStateException();
    }
}
