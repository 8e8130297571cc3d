// Stand-in for kotlinx.coroutines: a coroutine exception handler.
package coroutines;

public interface ExceptionHandler {
}
