package i;

/** Library name: androidx.appcompat.app.AppCompatActivity (also a lifecycle owner, o1.o_2). */
public class i_2 extends androidx.appcompat.app.AppCompatActivity implements o1.o_2 {
    /** getSupportFragmentManager */
    public androidx.fragment.app.FragmentManager o() {
        return getSupportFragmentManager();
    }
}
