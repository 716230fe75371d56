package h;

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
}
