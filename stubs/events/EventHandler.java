// Stand-in for Firebase components: an event handler.
package events;

public interface EventHandler {
    void handle(Event event);
}
