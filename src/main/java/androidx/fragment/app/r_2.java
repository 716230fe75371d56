package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/** Library name (other version): androidx.fragment.app.Fragment; y, J, A are its view callbacks. */
public class r_2 extends Fragment {
    /** Set by onDestroyView's own part (the library's mCalled) */
    public boolean M;

    /** onCreateView */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated */
    public void J(View view) {
    }

    /** onDestroyView */
    public void A() {
        M = true;
    }

    /** getViewLifecycleOwner */
    public LifecycleOwner n() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        J(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
    }
}
