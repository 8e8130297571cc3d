// Stand-in for Facebook SDK: fetched app settings.
package com.facebook.internal;

public class q_2 {
    public boolean h;
    public String j;
}
