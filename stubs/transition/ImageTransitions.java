// Stand-in for Glide: DrawableTransitionOptions; images appear at once.
package transition;

public class ImageTransitions {
    public static ImageTransitions defaultTransition() {
        return new ImageTransitions();
    }
}
