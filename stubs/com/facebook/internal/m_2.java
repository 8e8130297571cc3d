// Stand-in for Facebook SDK: the feature manager; every feature is off here.
package com.facebook.internal;

public final class m_2 {
    public enum b_2 {
        OnDeviceEventProcessing
    }

    public static boolean c(b_2 feature) {
        return false;
    }
}
