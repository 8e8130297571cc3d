// Stand-in for a minified functional type: a two-argument callback (result, error).
package fc;

public interface BiConsumer extends java.util.function.BiConsumer<Object, Object> {
}
