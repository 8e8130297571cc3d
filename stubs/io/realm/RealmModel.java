// Stand-in for Realm: marker of a class that the in-memory object store keeps.
package io.realm;

public interface RealmModel {
}
