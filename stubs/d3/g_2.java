// Stand-in for Glide: RequestOptions under its minified name.
package d3;

import request.ImageRequestOptions;
import v2.j_2;
import v2.k_2;

public class g_2 extends ImageRequestOptions {
    /** transform. */
    public g_2 t(k_2 strategy, j_2 transformation) {
        return (g_2) transform(strategy, transformation);
    }

    /** autoClone. */
    public g_2 j() {
        return this;
    }

    /** lock. */
    public g_2 e() {
        return (g_2) lock();
    }
}
