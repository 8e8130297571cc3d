// Stand-in for a minified functional type: a two-argument callback (result, error).
package functions;

public interface Acceptor extends java.util.function.BiConsumer<Object, Object> {
}
