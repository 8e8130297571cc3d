// Stand-in for Play services (cloud messaging internals): a handler callback (minified name).
package f4;

public class b_2 {
    public b_2(int kind) {
    }
}
