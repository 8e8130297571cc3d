// Stand-in for Realm: the schema mediator contract that generated code fills in.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Declares fewer abstract methods than Realm's mediator, which also requires generated code to
 * supply insert, insertOrUpdate, JSON-based creation and detached copies.
 */
public abstract class RealmProxyMediator {
    public abstract RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags);

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract <T extends RealmModel> Class<T> getClazzImpl(String className);

    public abstract HashMap getExpectedObjectSchemaInfoMap();

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    public abstract boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> boolean isEmbedded(Class<E> clazz);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract boolean transformerApplied();

    public abstract void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags);
}
