// Stand-in for Glide: the circle crop transformation under its minified name.
package v2;

import transform.AvatarTransformation;

public final class j_2 extends AvatarTransformation {
}
