// Stand-in for Facebook SDK: a login method handler.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;

public class b_2 {
    public void j(Bundle values, s_2.d_2 request) {
    }

    public void o(s_2.d_2 request, Bundle values, FacebookException error) {
    }
}
