// Stand-in for Google DataTransport: builds log tags.
package logging;

public final class LogTags {
    public static String createTag(String name) {
        return TransportLogger.tag(name);
    }
}
