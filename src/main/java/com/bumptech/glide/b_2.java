package com.bumptech.glide;

import androidx.fragment.app.FragmentActivity;

/** Library name: Glide's statics; c = with(activity). */
public final class b_2 {
    public static l_2 c(FragmentActivity activity) {
        return new l_2(Glide.with(activity));
    }
}
