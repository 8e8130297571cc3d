// Stand-in for Glide: the image loader's entry points.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static Glide instance;

    Glide() {
    }

    static synchronized Glide get() {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever(get());
    }

    /**
     * Each call builds a new RequestManager, unlike Glide, which keeps one per fragment and ties
     * its loads to that fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager(get(), fragment.requireContext());
    }
}
