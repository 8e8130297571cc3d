// Stand-in for Facebook SDK: the on-device model manager and its task entries.
package s3;

import java.io.File;

public final class c_2 {
    public static final class b_2 {
        public String a;
        public String c;
        public int d;
        public File f;
        public s3.b_2 g;
        public Runnable h;
    }
}
