/*
 * A static pass-through that adds one person to a notification builder.
 */
package app.compat;

import android.app.Notification;
import android.app.Person;

public final class PersonBuilderHelper {

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
