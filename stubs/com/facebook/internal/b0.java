// Stand-in for Facebook SDK: the utility callback types.
package com.facebook.internal;

public final class b0 {
    public interface a_2 {
    }
}
