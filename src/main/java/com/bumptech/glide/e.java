package com.bumptech.glide;

import androidx.appcompat.app.ActionBar;

/** Library name (other version): androidx.appcompat.app.ActionBar, held. */
public final class e {
    public final ActionBar bar;

    public e(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void v(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
