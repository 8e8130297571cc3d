// Stand-in for Realm: marks a managed proxy object; the in-memory store keeps the models themselves, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
}
