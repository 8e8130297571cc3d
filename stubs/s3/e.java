// Stand-in for Facebook SDK: the on-device model store.
package s3;

import java.io.File;

public final class e {
    public static final e a = new e();

    public static File a() {
        return null;
    }
}
