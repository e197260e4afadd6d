/*
 * Registers Glide components for SVG: decoding input streams to SvgImage, transcoding SvgImage to
 * PictureDrawable, and loading through an OkHttp client.
 */
package com.welvetro.mobile.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import unnamed.SvgImage;
import unnamed.StreamResourceDecoder;
import unnamed.HttpClients;
import unnamed.HttpLoaderFactory;
import unnamed.DrawableTranscoder;
import unnamed.GlideModuleBase;
import unnamed.ComponentRegistry;

public class SvgModule extends GlideModuleBase {
    @Override
    public final void registerComponents(Context context, Glide glide, ComponentRegistry registry) {
        registry.registerTranscoder(SvgImage.class, PictureDrawable.class, new DrawableTranscoder(4));
        // append places this decoder after any InputStream decoders already registered in the
        // "legacy_append" bucket.
        registry.append("legacy_append", InputStream.class, SvgImage.class, new StreamResourceDecoder(1));

        OkHttpClient.Builder builder = HttpClients.createSslBuilder(false);

        OkHttpClient glideClient = new OkHttpClient(builder);
        // replaceModelLoader swaps in this loader factory, so Glide fetches through the OkHttp
        // client built above.
        registry.replaceModelLoader(new HttpLoaderFactory(glideClient));
    }
}
