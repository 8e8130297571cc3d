// Stand-in for Firebase: the default app.
package firebase;

public final class FirebaseAppProvider {
    private static final FirebaseAppProvider DEFAULT = new FirebaseAppProvider();

    public static FirebaseAppProvider getDefaultApp() {
        return DEFAULT;
    }
}
