// Stand-in for Realm: the realm class callers open (members in i0_2 and BaseRealm).
package io.realm;

public final class Realm extends i0_2 {
    Realm(RealmConfiguration configuration) {
        super(configuration);
    }
}
