// Stand-in for Firebase components: an event.
package events;

public class Event {
}
