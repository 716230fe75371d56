/*
 * Carries a Bundle alongside the superclass's saved state, writing it after the superclass fields
 * and reading it back in that same order.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends w0.b_2 {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new a9.a_2(12);
    public Bundle state;

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader is replaced by this class's own loader, so readBundle always gets a
        // non-null one.
        if (classLoader == null) {
            classLoader = BundleSavedState.class.getClassLoader();
        }
        state = parcel.readBundle(classLoader);
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(this.state);
    }

    /**
     * state stays null until it is assigned, and writeBundle then writes a null Bundle.
     */
    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
