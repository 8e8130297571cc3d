// Stand-in for Facebook SDK: the current access token.
package sdk;

public class Credentials {
    public static final class Holder {
        /**
         * Always null here, as if no user were logged in.
         */
        public static Credentials current() {
            return null;
        }
    }
}
