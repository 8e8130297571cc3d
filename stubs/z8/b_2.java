// Stand-in for Firebase components: an event.
package z8;

public class b_2 {
}
