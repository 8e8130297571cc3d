// Stand-in for Glide: the circle crop transformation of avatars.
package transform;

public class AvatarTransformation {
}
