/*
 * Merges a profile message into UserSession.profile. applyProfile normalizes each field, compares
 * it with the stored value and overwrites only the fields that differ. If any field differed, it
 * posts one LocalUserUpdateEvent flagged profileChanged.
 */
package app.socket.handlers;

import app.chat.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.events.LocalUserUpdateEvent;
import app.profile.ProfileData;

import java.util.Objects;

import app.json.JsonPayload;

public final class ProfileHandler extends MessageHandler {

    public ProfileHandler() {
        type = "profile";
    }

    /**
     * Merges the server profile into UserSession.profile and posts one profileChanged event for any
     * number of changed fields.
     */
    public static void applyProfile(JsonPayload json) {
        ProfileData profile = UserSession.profile;
        boolean changed = false;

        // Gender
        byte gender = ProfileData.parseGender(json.optStringValue("gender"));
        if (!Objects.equals(gender, profile.gender)) {
            profile.gender = gender;
            changed = true;
        }

        // Day
        byte birthDay = (byte) json.optInt("birthDay", 0);
        // The byte cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56. Zero,
        // negatives and a missing key (default 0) leave the day null.
        Byte day = (birthDay >= 1) ? birthDay : null;
        if (!Objects.equals(profile.birthDay, day)) {
            profile.birthDay = day;
            changed = true;
        }

        // Month
        byte birthMonth = (byte) json.optInt("birthMonth", 0);
        // Only 1 to 12 is kept; 13, 0 or a missing key becomes null.
        Byte month = (birthMonth >= 1 && birthMonth <= 12) ? birthMonth : null;
        if (!Objects.equals(profile.birthMonth, month)) {
            profile.birthMonth = month;
            changed = true;
        }

        // Year
        short birthYear = (short) json.optInt("birthYear", -1);
        // The year defaults to -1 and is cut to 16 bits, so 1990 stays 1990 while 40000 wraps to
        // -25536 and becomes null. Unlike day and month, 0 is accepted.
        Short year = (birthYear >= 0) ? birthYear : null;
        if (!Objects.equals(profile.birthYear, year)) {
            profile.birthYear = year;
            changed = true;
        }

        // Name
        String name = json.optNullableString("name");
        // The name is compared and stored trimmed.
        if (name != null) name = name.trim();
        if (!Objects.equals(name, profile.name)) {
            profile.name = name;
            changed = true;
        }

        // Avatar
        String avatar = json.optNullableString("avatar");
        // The avatar is stored as received, without trimming.
        if (!Objects.equals(avatar, profile.avatar)) {
            profile.avatar = avatar;
            changed = true;
        }

        // Notify listeners of profile changes
        if (changed) {
            LocalUserUpdateEvent event = new LocalUserUpdateEvent();
            event.profileChanged = true;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // The whole payload is treated as the profile object, unlike the geo nested in a
        // locationUpdate message.
        applyProfile(payload);
    }
}
