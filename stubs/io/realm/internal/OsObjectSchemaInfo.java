// Stand-in for Realm: schema type that RealmProxyMediator's contract names.
package io.realm.internal;

public class OsObjectSchemaInfo {
}
