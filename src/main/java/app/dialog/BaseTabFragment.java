/*
 * A DialogFragment whose subclasses build their view from only inflater and container; the
 * three-argument override forwards to that and drops the saved state.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/** Library name: DialogFragment, whose view comes from a two-argument onCreateView. */
public abstract class BaseTabFragment extends DialogFragment {
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
