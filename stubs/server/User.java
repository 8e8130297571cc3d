// Stand-in for the app's backend: a user account with its profile, place, premium window and friend requests.
package server;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class User {
    public final String id;
    public final String secret;
    /** Signed in by a code or a token. */
    public boolean authenticated;
    public String name, gender, avatar, fcmToken;
    public Integer birthDay, birthMonth, birthYear;
    public String countryCode, region, city;
    public Double latitude, longitude;
    /** The premium window (epoch ms; 0 when none). */
    public long premiumStart, premiumEnd;
    public boolean autoRenew;
    /** Identifiers of the users this user has sent a friend request. */
    public final Set<String> liked = new HashSet<>();

    User(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    /** Whole years since the birth date, or null while it is incomplete or invalid. */
    public Integer age() {
        if (birthDay == null || birthMonth == null || birthYear == null) {
            return null;
        }
        try {
            return Period.between(LocalDate.of(birthYear, birthMonth, birthDay), LocalDate.now()).getYears();
        } catch (DateTimeException e) {
            return null;
        }
    }

    public boolean premium(long now) {
        return premiumStart <= now && now < premiumEnd;
    }

    JSONObject profile() {
        return ReplacementServer.json("name", name, "gender", gender, "birthDay", birthDay, "birthMonth", birthMonth,
                "birthYear", birthYear, "age", age(), "avatar", avatar);
    }

    JSONObject geo() {
        return ReplacementServer.json("countryCode", countryCode, "region", region, "city", city,
                "latitude", latitude, "longitude", longitude);
    }

    JSONObject premiumState(long now) {
        boolean none = premiumEnd == 0;
        return ReplacementServer.json("active", premium(now), "autoRenew", autoRenew,
                "activation", none ? null : premiumStart, "expiration", none ? null : premiumEnd);
    }
}
