// Stand-in for Google DataTransport: the runtime with its uploader; nothing is uploaded.
package runtime;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();
    public final Uploader uploader = (context, attempt) -> { };

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public interface Uploader {
        void upload(TransportContext context, int attempt);
    }
}
