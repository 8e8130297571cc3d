// Stand-in for Facebook SDK: app event internals.
package com.facebook.appevents;

public class d_2 {
}
