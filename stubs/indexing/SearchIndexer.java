// Stand-in for Facebook SDK: codeless view indexing; nothing is sent.
package indexing;

import java.util.Timer;

import sdk.Credentials;

public class SearchIndexer {
    public static final String TAG = "SearchIndexer";
    public String previousDigest;
    public String lastSnapshot;
    public Timer timer;

    public void send(Object request, String digest) {
        previousDigest = digest;
    }

    public static final class Requests {
        /**
         * Returns the tree string itself, not a built server request.
         */
        public static Object build(String tree, Credentials credentials, String applicationId) {
            return tree;
        }
    }
}
