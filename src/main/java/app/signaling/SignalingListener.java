/*
 * Marker interface that adds nothing to the signaling component type it extends.
 */
package app.signaling;

public interface SignalingListener extends core.SignalingComponent {}
