// Stand-in for kotlinx.coroutines: the main dispatcher factory (minified name).
package kotlinx.coroutines.internal;

public interface k_2 {
}
