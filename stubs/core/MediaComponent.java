// Stand-in for the signalling library: marker of a media component.
package core;

public interface MediaComponent {
}
