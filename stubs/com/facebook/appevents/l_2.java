// Stand-in for Facebook SDK: the flush behaviour.
package com.facebook.appevents;

public enum l_2 {
    AUTO, EXPLICIT_ONLY
}
