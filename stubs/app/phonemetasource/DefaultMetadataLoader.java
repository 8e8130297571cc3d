// Stand-in for libphonenumber: the class path metadata loader (under a renamed package).
package app.phonemetasource;

public class DefaultMetadataLoader {
}
