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
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private boolean allowWritesOnUiThread;

        public Builder(Context context) {
        }

        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
