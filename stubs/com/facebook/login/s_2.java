// Stand-in for Facebook SDK: the login client and its request.
package com.facebook.login;

public class s_2 {
    public static class d_2 {
    }
}
