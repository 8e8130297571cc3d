/*
 * Holds state only, with no logic; consumed starts false, so a new sticky event has not yet run.
 */
package app.events;

import android.content.Context;

/**
 * Runs its action on the current activity, which is exposed as context while the action runs. A
 * sticky event runs once and is then consumed; any other runs in every activity that receives it.
 */
public final class NavigationEvent {
    public boolean sticky;
    public boolean consumed;
    public boolean popback;
    public Runnable action;
    public Context context;
}
