// Stand-in for Firebase Auth: an ID token result.
package auth;

public class TokenResult {
    public String token;
}
