// Stand-in for ButterKnife: the handle a binding returns.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() { };

    /**
     * Abstract in ButterKnife. Here it defaults to doing nothing.
     */
    default void unbind() {
    }
}
