// Stand-in for kotlinx.coroutines: the Android main dispatcher factory.
package kotlinx.coroutines.android;

public final class AndroidDispatcherFactory implements kotlinx.coroutines.internal.k_2 {
}
