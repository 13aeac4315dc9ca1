package com.telbevel.khailagailine.common;

import a2.a_2;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

import ja.i_2;

import java.io.InputStream;

public final class MyAppGlideModule extends a_2 {
    @Override // a2.a_2
    public void b(Context context, c_2 glide, h_2 registry) {
        i_2.e(context, "context");
        i_2.e(glide, "glide");
        // Lets Glide load y7.i_2 models by fetching their data as an InputStream.
        registry.a(y7.i_2.class, InputStream.class, new i2.a_2.a_3());
    }
}
