// Stand-in for Protocol Buffers (lite): the generated message (minified name).
package com.google.protobuf;

public class r_2 {
    public abstract static class a_2 {
        /** Builds the message. */
        public abstract Object m();
    }
}
