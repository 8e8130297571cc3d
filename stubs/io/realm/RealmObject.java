// Stand-in for Realm: base class of a stored model.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
