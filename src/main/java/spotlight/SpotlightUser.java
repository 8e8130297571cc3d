/*
 * A plain holder: id is fixed at construction, while name and avatar may be filled in later.
 */
package spotlight;

/**
 * An online user shown on the discover screen.
 */
public final class SpotlightUser {
    public final String id;
    public String name;
    public String avatarUrl;

    public SpotlightUser(String id) {
        this.id = id;
    }
}
