// Stand-in for Glide: DownsampleStrategy.
package transform;

public class ScalingStrategy {
    public static final ScalingStrategy DEFAULT = new ScalingStrategy();
}
