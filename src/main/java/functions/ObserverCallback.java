/*
 * Refreshes the activity's adapter from each observed list and switches which of two views is
 * shown.
 */
package functions;

import android.view.View;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import video.mate.downloader.videomate.activities.CompletedActivity;

/** Kind 2: puts the completed files in CompletedActivity's list; the empty view shows when there are none. */
public final class ObserverCallback implements Function1<List<File>, Unit> {
    public final int kind;
    public final CompletedActivity activity;

    public ObserverCallback(int kind, CompletedActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<File> files) {
        // Clearing before addAll replaces the contents rather than appending, so a repeated
        // delivery does not duplicate rows.
        activity.adapter.files.clear();
        activity.adapter.files.addAll(files);
        // notifyDataSetChanged redraws every row, because the whole list may have changed.
        activity.adapter.notifyDataSetChanged();
        // secondView and thirdView are always opposite: with files, secondView is VISIBLE and
        // thirdView GONE, and an empty list swaps them.
        activity.binding.secondView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        activity.binding.thirdView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
