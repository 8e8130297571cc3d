// Stand-in for libphonenumber: a metadata file name source (under a renamed package).
package app.phonemetasource;

public class ResourceMetadataSource {
    public final String path;

    public ResourceMetadataSource(String path) {
        this.path = path;
    }
}
