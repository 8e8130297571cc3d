// Stand-in for kotlinx.coroutines: the Android exception pre-handler.
package kotlinx.coroutines.android;

public final class AndroidExceptionPreHandler implements coroutines.ExceptionHandler {
}
