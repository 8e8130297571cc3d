/*
 * Plain data for a profile, with helpers that map the server's gender text to a byte code and that
 * code to a string resource. isSetUp checks the local profile held in UserSession.
 */
package app.profile;

import android.content.Context;

import com.galvilio.ahoy.R;

import app.chat.UserSession;
import app.geo.GeoInfo;

/** A user's profile: the local user's (UserSession.profile) or another user's. */
public final class ProfileData {
    public static final byte GENDER_UNKNOWN = 0, GENDER_MALE = 1, GENDER_FEMALE = 2, GENDER_NEUTRAL = 3;

    public String name;
    public String avatar;
    public byte gender;
    /**
     * The boxed fields are null while the value is unknown.
     */
    public Byte birthDay;
    public Byte birthMonth;
    public Short birthYear;
    public Integer age;
    public final GeoInfo geo = new GeoInfo();

    public Integer age() {
        return age;
    }

    /** The server's gender code ("male", "female", "neutral") as a byte; anything else is unknown. */
    public static byte parseGender(Object value) {
        // Matching is exact and case-sensitive: "Male", null or any non-string gives
        // GENDER_UNKNOWN.
        if ("male".equals(value)) return GENDER_MALE;
        if ("female".equals(value)) return GENDER_FEMALE;
        if ("neutral".equals(value)) return GENDER_NEUTRAL;
        return GENDER_UNKNOWN;
    }

    public static int genderNameRes(byte gender) {
        switch (gender) {
            case GENDER_MALE: return R.string.profile_gender_male;
            case GENDER_FEMALE: return R.string.profile_gender_female;
            case GENDER_NEUTRAL: return R.string.profile_gender_neutral;
            // Covers GENDER_UNKNOWN and any byte outside the known codes.
            default: return R.string.profile_gender_unknown;
        }
    }

    public static int genderLabel(byte gender) {
        return genderNameRes(gender);
    }

    /**
     * The setup step is done once the local profile, as the server last sent it, has a gender and
     * a complete birth date.
     */
    public static boolean isSetUp(Context context) {
        // UserSession.profile must be set before this is called. Example: gender 2 with day 3 and
        // month 4 but no year is not set up.
        ProfileData profile = UserSession.profile;
        return profile.gender != GENDER_UNKNOWN
                && profile.birthDay != null && profile.birthMonth != null && profile.birthYear != null;
    }
}
