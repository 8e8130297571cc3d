// Stand-in for Google DataTransport: the cursor reader for event metadata rows; it reads none here.
package c0;

import java.util.HashMap;

public final class c_2 implements w4.p.a_2 {
    public c_2(HashMap target, int kind) {
    }

    @Override
    public Object apply(Object value) {
        return null;
    }
}
