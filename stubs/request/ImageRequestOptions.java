// Stand-in for Glide: RequestOptions; images are shown as loaded, so the options change nothing.
package request;

import transform.AvatarTransformation;
import transform.ScalingStrategy;

public class ImageRequestOptions {
    public ImageRequestOptions transform(ScalingStrategy strategy, AvatarTransformation transformation) {
        return this;
    }

    public ImageRequestOptions lock() {
        return this;
    }
}
