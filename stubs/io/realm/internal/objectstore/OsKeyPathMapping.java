// Stand-in for Realm: maps query key paths to fields; here a key path is the model's field name.
package io.realm.internal.objectstore;

public final class OsKeyPathMapping {
}
