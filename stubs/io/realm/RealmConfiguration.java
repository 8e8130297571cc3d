// Stand-in for Realm: names the in-memory store a Realm opens.
package io.realm;

import android.content.Context;

public final class RealmConfiguration {
    public final String fileName;

    RealmConfiguration(Builder builder) {
        this.fileName = builder.fileName;
    }

    public static final class Builder {
        public String fileName = "default.realm";
        /** Schema version. */
        public long c;
        /** Delete the realm when a migration is needed. */
        public boolean d;
        /** Allow writes on the UI thread. */
        public boolean k;

        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
