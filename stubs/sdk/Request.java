// Stand-in for Facebook SDK: a Graph API request; with no network every request ends in an error.
package sdk;

import org.json.JSONObject;

public class Request {
    public static final String TAG = "Request";

    public Response execute() {
        Response response = new Response();
        response.error = "No network";
        return response;
    }

    public interface Callback {
        void onResponse(Response response);
    }

    public static final class Factory {
        public static Request newPost(Credentials credentials, String path, JSONObject payload, Callback callback) {
            return new Request();
        }
    }
}
