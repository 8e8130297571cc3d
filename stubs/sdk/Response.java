// Stand-in for Facebook SDK: a Graph API response.
package sdk;

public class Response {
    public Object error;
}
