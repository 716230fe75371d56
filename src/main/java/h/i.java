package h;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Library name (other version): androidx.appcompat.app.AppCompatActivity. */
public class i extends AppCompatActivity {
    /** onSupportNavigateUp, as the screens override it */
    public boolean G() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return G();
    }

    /** getSupportActionBar */
    public com.bumptech.glide.e x() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new com.bumptech.glide.e(bar);
    }

    /** registerForActivityResult */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public d.g_2 q(ActivityResultContract contract, ActivityResultCallback callback) {
        return new d.g_2(registerForActivityResult(contract, callback));
    }

    /** getViewModelStore */
    public androidx.lifecycle.V_2 d() {
        return new androidx.lifecycle.V_2(getViewModelStore());
    }

    /** getDefaultViewModelProviderFactory */
    public androidx.lifecycle.T_2 o() {
        return new androidx.lifecycle.T_2(getDefaultViewModelProviderFactory());
    }

    /** getDefaultViewModelCreationExtras */
    public f0.d_2 c() {
        return new f0.d_2(getDefaultViewModelCreationExtras());
    }
}
