// Stand-in for Facebook SDK: the reason for a flush.
package com.facebook.appevents;

public enum r_2 {
    EXPLICIT, EVENT_THRESHOLD
}
