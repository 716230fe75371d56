package E;

import androidx.lifecycle.T_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Library name: androidx.lifecycle.ViewModelProvider. */
public final class l_2 {
    public final ViewModelProvider provider;

    public l_2(V_2 store, T_2 factory, f0.d_2 extras) {
        provider = new ViewModelProvider(store.store, factory.factory, extras.extras);
    }

    /** get */
    public <T extends ViewModel> T F(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
