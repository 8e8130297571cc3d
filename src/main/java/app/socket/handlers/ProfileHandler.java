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
     * Merges the server profile into UserSession.filter and posts one profileChanged event for any
     * number of changed fields.
     */
    public static void applyProfile(JsonPayload json) {
        ProfileData profile = UserSession.filter;
        boolean changed = false;

        // Gender
        byte gender = ProfileData.parseGender(json.optStringValue("gender"));
        if (!Objects.equals(gender, profile.gender)) {
            profile.gender = gender;
            changed = true;
        }

        // Day
        byte day = (byte) json.optInt("birthDay", 0);
        if (!Objects.equals(profile.birthDay, day)) {
            profile.birthDay = (day >= 1) ? day : null;
            changed = true;
        }

        // Month
        byte month = (byte) json.optInt("birthMonth", 0);
        if (!Objects.equals(profile.birthMonth, month)) {
            // Months outside 1 to 12 are stored as null.
            profile.birthMonth = (month >= 1 && month <= 12) ? month : null;
            changed = true;
        }

        // Year
        short year = (short) json.optInt("birthYear", -1);
        if (!Objects.equals(profile.birthYear, year)) {
            profile.birthYear = (year >= 0) ? year : null;
            changed = true;
        }

        // Name
        String name = json.optNullableString("name");
        if (!Objects.equals(name, profile.name)) {
            // The name is compared before trimming but stored trimmed.
            profile.name = (name != null) ? name.trim() : null;
            changed = true;
        }

        // Avatar
        String avatar = json.optNullableString("avatar");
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
        applyProfile(payload);
    }
}
