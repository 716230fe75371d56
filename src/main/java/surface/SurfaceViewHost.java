/*
 * Holds a SurfaceTexture, the Surface built on it, and listeners in a CopyOnWriteArrayList, which
 * iterates over a snapshot while other threads add or remove.
 */
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch.SurfaceListener;

/** A surface made from a texture, shared with listening players. */
public class SurfaceViewHost {
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
