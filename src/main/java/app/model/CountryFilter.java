/*
 * Realm record for one country's filter setting. code is the primary key, so each country has at
 * most one entry.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One country of the discover country filter: forced (only search there) or blocked. Saved in
 * Realm; an entry with both flags clear is deleted.
 */
public class CountryFilter extends RealmObject {
    /** ISO country code, such as "DE". */
    @PrimaryKey
    public String code;
    public boolean forced;
    public boolean blocked;
}
