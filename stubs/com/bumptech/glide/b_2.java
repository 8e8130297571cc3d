// Stand-in for Glide: Glide under its minified name.
package com.bumptech.glide;

public final class b_2 extends Glide {
    private b_2() {
    }
}
