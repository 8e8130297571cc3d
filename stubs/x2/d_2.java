// Stand-in for Glide: DrawableTransitionOptions under its minified name.
package x2;

import transition.ImageTransitions;

public final class d_2 extends ImageTransitions {
    /** withCrossFade. */
    public static d_2 b() {
        return new d_2();
    }
}
