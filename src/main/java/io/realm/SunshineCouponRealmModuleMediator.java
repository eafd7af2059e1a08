/*
 * Routes Realm's class-keyed operations for a module whose only model class is ResponseListCoupon
 * to the static methods and the constructor of s1_2. Most overrides work out the concrete model
 * class, compare it with ResponseListCoupon, and either delegate or throw the exception built by
 * getMissingProxyClassException. The model class set, the name lookups, the schema info map and
 * the column info all name that one class. Adding a model therefore means adding a matching branch
 * to every method together.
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
class SunshineCouponRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds one class and is built once when the class loads. It is wrapped unmodifiable, so
     * callers of getModelClasses share it but cannot change it.
     */
    private static final Set<Class<? extends RealmModel>> couponModelClasses;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(1);
        modelClasses.add(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class);
        couponModelClasses = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Realm proxies are subclasses of the model class, so a proxy instance is mapped back to
        // its superclass. A plain, unmanaged ResponseListCoupon is taken as its own class, so both
        // kinds reach the same branch.
        final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            // The column info that the realm's schema holds for ResponseListCoupon is cast to the
            // type the delegate expects. The update flag, the cache and the import flags are
            // passed through unchanged.
            return clazz.cast(io.realm.s1_2.d(realm, (io.realm.s1_2.a_2) realm.getSchema().getColumnInfo(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class), (jp.syteren.domain.entity.coupon.response.ResponseListCoupon) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        checkClass(clazz);

        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            return io.realm.s1_2.e(osSchemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, the superclass is taken without an instanceof check. The argument
        // is therefore expected to be a proxy whose superclass is ResponseListCoupon, and any
        // other instance falls to the exception branch.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            return clazz.cast(io.realm.s1_2.f((jp.syteren.domain.entity.coupon.response.ResponseListCoupon) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // The match is exact and case-sensitive on the simple name. "ResponseListCoupon" returns
        // the class, while "responseListCoupon" throws. This is the inverse of
        // getSimpleClassNameImpl.
        if (className.equals("ResponseListCoupon")) {
            return jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, unlike the shared model class set. Its single key must
        // match the class in couponModelClasses.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(1);
        infoMap.put(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class, io.realm.s1_2.h());
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return couponModelClasses;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            return "ResponseListCoupon";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom is also true for subclasses of ResponseListCoupon, such as its proxy.
        // Any class outside that hierarchy gets false instead of an exception.
        return jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            return io.realm.s1_2.i(realm, (jp.syteren.domain.entity.coupon.response.ResponseListCoupon) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The thread's object context is filled with this realm, row and column info before
            // the instance is created, so the new object is built while the context holds them.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
                return clazz.cast(new io.realm.s1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs whether construction succeeds or throws, so the context never keeps a stale row
            // for a later call on this thread.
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
        if (clazz.equals(jp.syteren.domain.entity.coupon.response.ResponseListCoupon.class)) {
            // Throws in both branches. This matches isEmbedded reporting false for
            // ResponseListCoupon, so an embedded-object update is always refused.
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.coupon.response.ResponseListCoupon");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
