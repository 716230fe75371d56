package playback;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/** Library name: androidx.recyclerview.widget.AdapterListUpdateCallback (kind 29), which it delegates to. */
public final class PlaybackPositionSaver implements ListUpdateCallback {
    public final int kind;
    private final AdapterListUpdateCallback target;

    public PlaybackPositionSaver(int kind, RecyclerView.Adapter<?> adapter) {
        this.kind = kind;
        this.target = new AdapterListUpdateCallback(adapter);
    }

    @Override
    public void onInserted(int position, int count) {
        target.onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        target.onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        target.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        target.onChanged(position, count, payload);
    }
}
