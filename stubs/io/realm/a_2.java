// Stand-in for Realm: BaseRealm under its minified name.
package io.realm;

public abstract class a_2 extends BaseRealm {
    a_2(RealmConfiguration configuration) {
        super(configuration);
    }
}
