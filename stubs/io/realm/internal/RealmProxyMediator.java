// Stand-in for Realm: the schema mediator contract that generated code fills in.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class RealmProxyMediator {
    /** copyOrUpdate. */
    public abstract RealmModel a(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags);

    /** createColumnInfo. */
    public abstract ColumnInfo b(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    /** getClazz. */
    public abstract <T extends RealmModel> Class<T> c(String className);

    /** getExpectedObjectSchemaInfoMap. */
    public abstract HashMap d();

    /** getModelClasses. */
    public abstract Set<Class<? extends RealmModel>> f();

    /** getSimpleClassNameImpl. */
    public abstract String i(Class<? extends RealmModel> clazz);

    /** hasPrimaryKeyImpl. */
    public abstract boolean j(Class<? extends RealmModel> clazz);

    /** isEmbedded. */
    public abstract <E extends RealmModel> boolean k(Class<E> clazz);

    /** newInstance. */
    public abstract <E extends RealmModel> E l(Class<E> clazz, Object realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    /** transformerApplied. */
    public abstract boolean m();

    /** updateEmbeddedObject. */
    public abstract void n(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags);
}
