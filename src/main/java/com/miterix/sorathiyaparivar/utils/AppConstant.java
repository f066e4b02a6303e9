/*
 * Provides the screens' shared networking pieces: a Retrofit instance to create AppInterface from,
 * and a one-call Picasso image load.
 */
package com.miterix.sorathiyaparivar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.miterix.sorathiyaparivar.R;
import com.squareup.picasso.Picasso;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConstant {

    /**
     * The API server's base URL is a setting: the system property "api.base.url", ending in "/".
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Builds a new Retrofit on every call and reads the property each time, so a base URL set
     * before a call applies to that call; without the property it falls back to localhost port
     * 8080.
     */
    public static Retrofit getService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void setImageToPicasso(Context context, String url, ImageView imageView) {
        // Picasso.get() is the process-wide instance. The placeholder shows while the image loads,
        // and image_not_found replaces it if the load fails.
        Picasso.get()
                .load(url)
                .error(R.drawable.image_not_found)
                .placeholder(R.drawable.ic_launcher_square)
                .into(imageView);
    }
}
