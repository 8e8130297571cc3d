// Stand-in for a minified library type: a two-argument consumer (a result and its error).
package fc;

import java.util.function.BiConsumer;

public interface a_2 extends BiConsumer<Object, Object> {
}
