// Stand-in for Facebook SDK: the access token a log-in hands over.
package com.facebook;

public final class AccessToken {
    private final String token;

    /**
     * Holds only the token string, unlike Facebook's AccessToken, which also carries the
     * application id, user id, permissions and expiry.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
