/*
 * Wraps a Realm proxy mediator and narrows its schema to a chosen set of model classes. The
 * constructor computes that set once. The set then drives what getModelClasses and
 * getExpectedObjectSchemaInfoMap report and which classes checkSchema accepts. Most per-class
 * operations call checkSchema first and then forward to the delegate, while getClazzImpl and
 * hasPrimaryKeyImpl forward without the check.
 */
package app.realm;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Restricts a schema mediator to the given model classes. Only classes that are both in the given set and known to
 * the wrapped mediator are part of the schema; any other class is rejected.
 */
public final class RealmSchemaMediator extends RealmProxyMediator {
    public final Set<Class<? extends RealmModel>> allowedClasses;
    public final RealmProxyMediator delegate;

    /**
     * Example: requested {A, B} with a delegate knowing {B, C} gives {B}. With a null delegate the
     * set stays empty, so checkSchema rejects every class.
     */
    public RealmSchemaMediator(RealmProxyMediator delegate, HashSet<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;
        Set<Class<? extends RealmModel>> modifiableClasses = new HashSet<Class<? extends RealmModel>>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> externalClasses = delegate.getModelClasses();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (externalClasses.contains(clazz)) {
                    modifiableClasses.add(clazz);
                }
            }
        }
        // A read-only view, so getModelClasses() can hand it out without callers changing the schema.
        this.allowedClasses = Collections.unmodifiableSet(modifiableClasses);
    }

    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // Managed objects can be proxy subclasses, so the original model class is looked up before
        // the check. The object itself goes to the delegate unchanged.
        checkSchema(Util.getOriginalModelClass(obj.getClass()));

        return this.delegate.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkSchema(clazz);

        return this.delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public final <T extends RealmModel> Class<T> getClazzImpl(String className) {
        // Forwarded without checkSchema, so a name outside the allowed set still resolves through
        // the delegate.
        return delegate.getClazzImpl(className);
    }

    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        // Keeps only the delegate entries whose class is allowed, in a new map, so the delegate's
        // map is not modified.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> filteredMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry
                : (Set<Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo>>) this.delegate.getExpectedObjectSchemaInfoMap().entrySet()) {
            Class<? extends RealmModel> clazz = entry.getKey();
            if (allowedClasses.contains(clazz)) {
                filteredMap.put(entry.getKey(), entry.getValue());
            }
        }

        return filteredMap;
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkSchema(clazz);

        RealmProxyMediator delegate = this.delegate;
        // The check uses clazz as given, while the delegate receives its original model class.
        Class<? extends RealmModel> originClass = Util.getOriginalModelClass(clazz);

        return delegate.getSimpleClassNameImpl(originClass);
    }

    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return delegate.hasPrimaryKeyImpl(clazz);
    }

    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        checkSchema(Util.getOriginalModelClass(clazz));

        return delegate.isEmbedded(clazz);
    }

    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object obj, Row reader, ColumnInfo columnInfo, boolean cacheFlags, List<String> list) {
        // Checks clazz as given, without the Util.getOriginalModelClass step that isEmbedded applies.
        checkSchema(clazz);

        return this.delegate.newInstance(clazz, obj, reader, columnInfo, cacheFlags, list);
    }

    @Override
    public final boolean transformerApplied() {
        RealmProxyMediator delegate = this.delegate;
        if (delegate == null) {
            return true;
        }
        return delegate.transformerApplied();
    }

    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel realmObject, RealmModel newObject, HashMap cache, Set flags) {
        // Only the new object's class is checked; realmObject is passed to the delegate as it is.
        checkSchema(Util.getOriginalModelClass(newObject.getClass()));

        this.delegate.updateEmbeddedObject(realm, realmObject, newObject, cache, flags);
    }

    /**
     * @throws IllegalArgumentException if the class is not part of the schema defined by this mediator.
     */
    public final void checkSchema(Class<? extends RealmModel> clazz) {
        // Membership is exact Class equality, so callers passing a proxy subclass must map it to
        // its model class first, as copyOrUpdate and isEmbedded do.
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

}
