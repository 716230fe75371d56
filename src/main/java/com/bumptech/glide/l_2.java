package com.bumptech.glide;

import android.content.Context;

/** Library name: a RequestManager; i = its Glide, u = its context. */
public final class l_2 {
    public final RequestManager manager;
    public final Glide i;
    public final Context u;

    public l_2(RequestManager manager) {
        this.manager = manager;
        this.i = manager.glide;
        this.u = manager.context;
    }
}
