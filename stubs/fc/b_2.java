// Stand-in for a minified library type: a one-argument consumer.
package fc;

import java.util.function.Consumer;

public interface b_2 extends Consumer<Object> {
}
