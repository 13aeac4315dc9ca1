/*
 * A Glide module, found by Glide through the @GlideModule annotation, that registers FirebaseUI's
 * image loader. With it, a Firebase Storage StorageReference can be given to Glide as an image
 * source and its bytes are streamed from Storage.
 */
package com.telbevel.khailagailine.common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        // Lets Glide load StorageReference models by fetching their data as an InputStream.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
