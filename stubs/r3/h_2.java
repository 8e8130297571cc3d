// Stand-in for Facebook SDK: a model file download; nothing is downloaded here.
package r3;

import java.io.File;

public class h_2 {
    public h_2(String url, File destination, a_2 callback) {
    }

    public void execute(String... params) {
    }

    public interface a_2 {
        void a(File file);
    }
}
