// Stand-in for Google DataTransport: the HTTP backend's settings and its request and response.
package transport;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class TransportBackend {
    public int readTimeout = 40000;
    public DataEncoder encoder;

    public static final class TransportRequest {
        public URL url;
        public String apiKey;
        public Object body;
    }

    public static final class TransportResponse {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public TransportResponse(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
