// Stand-in for Realm: the schema of an open realm; field names are the model's Java field names.
package io.realm;

import io.realm.internal.objectstore.OsKeyPathMapping;

public final class RealmSchema {
    public final OsKeyPathMapping e = new OsKeyPathMapping();
}
