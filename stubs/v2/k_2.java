// Stand-in for Glide: DownsampleStrategy under its minified name.
package v2;

import transform.ScalingStrategy;

public final class k_2 extends ScalingStrategy {
    public static final k_2 b = new k_2();
}
