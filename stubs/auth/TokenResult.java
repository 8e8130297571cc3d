// Stand-in for Firebase Auth: an ID token result.
package auth;

public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
