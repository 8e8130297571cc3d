// Stand-in for Firebase Auth: a phone auth credential (typed code and verification id).
package auth;

public class VerificationCredential {
    public final String code;
    public final String verificationId;

    /**
     * Keeps only code and verificationId. The other arguments are dropped.
     */
    public VerificationCredential(String code, String verificationId, String phoneNumber, String temporaryProof, boolean autoSignIn) {
        this.code = code;
        this.verificationId = verificationId;
    }
}
