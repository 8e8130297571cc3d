// Stand-in for Firebase Cloud Messaging: the topics subscriber (minified name); no topics are synced.
package f9;

public class f0_2 {
    public Store h = new Store();
    public boolean g;

    public void h(long delaySeconds) {
    }

    public static class Store {
        public Object a() {
            return null;
        }
    }
}
