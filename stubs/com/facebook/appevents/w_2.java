// Stand-in for Facebook SDK: the events kept for one app.
package com.facebook.appevents;

public class w_2 {
    public void a(d_2 event) {
    }
}
