// Stand-in for the signalling library: marker of a signalling component.
package core;

public interface SignalingComponent {
}
