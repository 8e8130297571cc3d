// Stand-in for Realm: names the in-memory store a Realm opens.
package io.realm;

import android.content.Context;

public final class RealmConfiguration {
    public final String fileName;

    RealmConfiguration(Builder builder) {
        this.fileName = builder.fileName;
    }

    public static final class Builder {
        private String fileName = "default.realm";

        public Builder(Context context) {
        }

        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /** The in-memory store keeps no schema versions, needs no migration and lets every thread write. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
