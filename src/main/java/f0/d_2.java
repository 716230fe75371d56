package f0;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Library name: androidx.lifecycle.viewmodel.CreationExtras, held. */
public final class d_2 {
    public final CreationExtras extras;

    public d_2(CreationExtras extras) {
        this.extras = extras;
    }
}
