// Stand-in for the signalling library: a peer's media description.
package media;

public class MediaDescription {
}
