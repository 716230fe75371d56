/*
 * Pads the media player's top bar and bottom controls so they clear the system bars, combining the
 * current window insets with fixed offsets given at construction. It reads the activity's binding
 * on each pass, so that binding must be set before insets arrive.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import databinding.PlayerBinding;
import video.mate.downloader.videomate.ui.activities.MediaPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies window insets as padding to the media player's top bar and bottom controls, added to
 * their original offsets, so they do not overlap the system UI.
 */
public final class PlayerInsetsListener implements OnApplyWindowInsetsListener {

    public final MediaPlayerActivity activity;
    /**
     * The offsets are stored once, so each pass recomputes padding from them instead of adding to
     * the current padding, and repeated passes never stack up.
     */
    public final int topOffset;
    public final int startOffset;
    public final int endOffset;
    public final int bottomOffset;

    public PlayerInsetsListener(MediaPlayerActivity activity, int topOffset, int startOffset, int endOffset, int bottomOffset) {
        this.activity = activity;
        this.topOffset = topOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        // The top bar takes the raw side insets and topOffset plus the top inset, keeping its own
        // bottom padding; a 48px top inset with topOffset 16 gives a top padding of 64.
        Insets bars = insets.getInsets(647);
        Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");

        PlayerBinding binding = this.activity.binding;
        // checkNotNull throws NullPointerException if the binding is still null.
        Intrinsics.checkNotNull(binding);
        binding.topBar.setPadding(
                bars.left,
                this.topOffset + bars.top,
                bars.right,
                binding.topBar.getPaddingBottom());

        PlayerBinding bottomBinding = this.activity.binding;
        Intrinsics.checkNotNull(bottomBinding);
        View bottomBar = bottomBinding.bottomBar;
        // The bottom bar adds startOffset to the left inset, endOffset to the right inset and
        // bottomOffset to the bottom inset, and keeps its own top padding.
        int paddingStart = bars.left + this.startOffset;
        PlayerBinding currentBinding = this.activity.binding;
        Intrinsics.checkNotNull(currentBinding);
        int paddingTop = currentBinding.bottomBar.getPaddingTop();
        int paddingEnd = bars.right + this.endOffset;
        int paddingBottom = this.bottomOffset + bars.bottom;

        bottomBar.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // Returning CONSUMED reports these insets as used up by this view.
        return WindowInsetsCompat.CONSUMED;
    }
}
