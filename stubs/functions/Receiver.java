// Stand-in for a minified functional type: a one-argument callback.
package functions;

public interface Receiver extends java.util.function.Consumer<Object> {
}
