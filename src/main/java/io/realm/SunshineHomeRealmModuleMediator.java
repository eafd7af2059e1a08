/*
 * Routes Realm's class-keyed operations for a module of four model classes, ResponseHome,
 * HomeWorker, HomeNews and HomeMenu, to the static methods and constructors of a2_2, y1_2, w1_2
 * and u1_2 respectively. Most overrides run the same if/else chain in the same class order,
 * pairing each model class with its own delegate, and end in getMissingProxyClassException for
 * anything else. The four-entry model class set, the schema info map, both name lookups and every
 * dispatch chain must stay in step. A class added to one of them but not the others would pass
 * some calls and fail others.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class SunshineHomeRealmModuleMediator extends RealmProxyMediator {

    /**
     * Four classes, sized to match, built once at class load and exposed read-only through
     * getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> homeModelClasses;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(4);
        modelClasses.add(jp.syteren.domain.entity.home.response.ResponseHome.class);
        modelClasses.add(jp.syteren.domain.entity.home.response.HomeWorker.class);
        modelClasses.add(jp.syteren.domain.entity.home.response.HomeNews.class);
        modelClasses.add(jp.syteren.domain.entity.home.response.HomeMenu.class);
        homeModelClasses = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy instance is mapped to its superclass and a plain object to its own class. This
        // way a managed HomeNews and an unmanaged one both pick the w1_2 branch.
        final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            // Each branch looks up its own class's column info in the realm schema and casts it
            // for the paired delegate. Mixing a class with another class's delegate would fail at
            // that cast.
            return clazz.cast(io.realm.a2_2.d(realm, (io.realm.a2_2.a_2) realm.getSchema().getColumnInfo(jp.syteren.domain.entity.home.response.ResponseHome.class), (jp.syteren.domain.entity.home.response.ResponseHome) obj, update, cache, flags));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return clazz.cast(io.realm.y1_2.d(realm, (io.realm.y1_2.a_2) realm.getSchema().getColumnInfo(jp.syteren.domain.entity.home.response.HomeWorker.class), (jp.syteren.domain.entity.home.response.HomeWorker) obj, update, cache, flags));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return clazz.cast(io.realm.w1_2.d(realm, (io.realm.w1_2.a_2) realm.getSchema().getColumnInfo(jp.syteren.domain.entity.home.response.HomeNews.class), (jp.syteren.domain.entity.home.response.HomeNews) obj, update, cache, flags));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return clazz.cast(io.realm.u1_2.d(realm, (io.realm.u1_2.a_2) realm.getSchema().getColumnInfo(jp.syteren.domain.entity.home.response.HomeMenu.class), (jp.syteren.domain.entity.home.response.HomeMenu) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        checkClass(clazz);

        // Only the class is used to choose the delegate. The osSchemaInfo is handed on unread, and
        // building it stays with each delegate.
        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            return io.realm.a2_2.e(osSchemaInfo);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return io.realm.y1_2.e(osSchemaInfo);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return io.realm.w1_2.e(osSchemaInfo);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return io.realm.u1_2.e(osSchemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without checking for a proxy. Callers must pass a managed proxy
        // whose superclass is one of the four model classes, or the chain ends in the exception.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            // Each branch passes a literal 0 ahead of the caller's maxDepth and shares the same
            // cache map across the call.
            return clazz.cast(io.realm.a2_2.f((jp.syteren.domain.entity.home.response.ResponseHome) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return clazz.cast(io.realm.y1_2.f((jp.syteren.domain.entity.home.response.HomeWorker) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return clazz.cast(io.realm.w1_2.f((jp.syteren.domain.entity.home.response.HomeNews) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return clazz.cast(io.realm.u1_2.f((jp.syteren.domain.entity.home.response.HomeMenu) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // Exact, case-sensitive comparisons on simple names. "HomeMenu" returns HomeMenu.class,
        // while "homeMenu" or a fully qualified name throws. The four strings must stay equal to
        // those returned by getSimpleClassNameImpl.
        if (className.equals("ResponseHome")) {
            return jp.syteren.domain.entity.home.response.ResponseHome.class;
        } else if (className.equals("HomeWorker")) {
            return jp.syteren.domain.entity.home.response.HomeWorker.class;
        } else if (className.equals("HomeNews")) {
            return jp.syteren.domain.entity.home.response.HomeNews.class;
        } else if (className.equals("HomeMenu")) {
            return jp.syteren.domain.entity.home.response.HomeMenu.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Builds a fresh four-entry map on each call, one entry per model class. The values come
        // from the paired delegate's h method. The keys must equal the contents of
        // homeModelClasses.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(4);
        infoMap.put(jp.syteren.domain.entity.home.response.ResponseHome.class, io.realm.a2_2.h());
        infoMap.put(jp.syteren.domain.entity.home.response.HomeWorker.class, io.realm.y1_2.h());
        infoMap.put(jp.syteren.domain.entity.home.response.HomeNews.class, io.realm.w1_2.h());
        infoMap.put(jp.syteren.domain.entity.home.response.HomeMenu.class, io.realm.u1_2.h());
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same shared unmodifiable set on every call, so no copy is made.
        return homeModelClasses;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            return "ResponseHome";
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return "HomeWorker";
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return "HomeNews";
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return "HomeMenu";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // True for any of the four model classes or their subclasses, proxies included. Every
        // class in this module therefore reports a primary key. An unrelated class gets false
        // rather than an exception.
        return jp.syteren.domain.entity.home.response.ResponseHome.class.isAssignableFrom(clazz)
                || jp.syteren.domain.entity.home.response.HomeWorker.class.isAssignableFrom(clazz)
                || jp.syteren.domain.entity.home.response.HomeNews.class.isAssignableFrom(clazz)
                ||  jp.syteren.domain.entity.home.response.HomeMenu.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // The same proxy-to-model class step as in copyOrUpdate. The result is whatever long the
        // paired delegate's i method returns, and the cache is passed through untouched.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            return io.realm.a2_2.i(realm, (jp.syteren.domain.entity.home.response.ResponseHome) object, cache);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return io.realm.y1_2.i(realm, (jp.syteren.domain.entity.home.response.HomeWorker) object, cache);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return io.realm.w1_2.i(realm, (jp.syteren.domain.entity.home.response.HomeNews) object, cache);
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return io.realm.u1_2.i(realm, (jp.syteren.domain.entity.home.response.HomeMenu) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Each of the four classes answers false. An unknown class throws instead of returning
        // false, so callers cannot treat a foreign class as simply not embedded.
        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            return false;
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            return false;
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            return false;
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The thread's object context is fetched once so the same instance can be set here and
        // cleared in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and the constructor run. The new instance is
            // therefore created while the context holds this realm, row, column info,
            // default-value flag and excluded fields.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
                // The plain delegate instance is returned through clazz.cast. A mismatch between a
                // class and its delegate would surface here as a ClassCastException.
                return clazz.cast(new io.realm.a2_2());
            } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
                return clazz.cast(new io.realm.y1_2());
            } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
                return clazz.cast(new io.realm.w1_2());
            } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
                return clazz.cast(new io.realm.u1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally resets the per-thread context on both return and exception, so a
            // later newInstance does not see this call's row.
            objectContext.clear();
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E obj, E realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // All four model classes report not embedded, so each branch throws with the class's fully
        // qualified name. No path in this method returns normally.
        if (clazz.equals(jp.syteren.domain.entity.home.response.ResponseHome.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.home.response.ResponseHome");
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeWorker.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.home.response.HomeWorker");
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeNews.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.home.response.HomeNews");
        } else if (clazz.equals(jp.syteren.domain.entity.home.response.HomeMenu.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.home.response.HomeMenu");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
