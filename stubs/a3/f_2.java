// Stand-in for Play services (stats internals): a handler callback (minified name).
package a3;

public class f_2 {
    public f_2(int kind) {
    }
}
