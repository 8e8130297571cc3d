// Stand-in for Facebook SDK: an on-device model.
package s3;

import java.util.HashMap;

public class b_2 {
    public static HashMap m;
    public final HashMap weights;

    public b_2(HashMap weights) {
        this.weights = weights;
    }
}
