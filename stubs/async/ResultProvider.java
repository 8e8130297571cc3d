// Stand-in for Play services: a computation whose result completes a task.
package async;

public interface ResultProvider {
    Object compute() throws Exception;
}
