package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** Library name: RequestBuilder; F = load(url), f = placeholder(id), D = into(view). */
public class j<T> extends RequestBuilder<T> {
    public j(Glide glide, l_2 requests, Class<T> type, Context context) {
        super(glide, requests.manager, type, context);
    }

    public j<T> F(String url) {
        return (j<T>) load(url);
    }

    public j<T> f(int placeholderId) {
        return (j<T>) placeholder(placeholderId);
    }

    public void D(ImageView view) {
        into(view);
    }
}
