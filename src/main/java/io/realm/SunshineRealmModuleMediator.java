/*
 * Routes Realm's class-keyed operations for a module of three model classes from two packages,
 * StoreDetail, CitizenService and Coupon, to the static methods and constructors of q1_2, o1_2 and
 * m1_2. Each dispatching override checks the classes in that order, delegates to the paired
 * helper, and throws getMissingProxyClassException for anything else. Lookups by name use simple
 * names only, so the three simple names must stay distinct within the module even though the
 * classes sit in different packages. The model class set, schema info map, name mappings and every
 * chain must change together.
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

import jp.syteren.domain.entity.core.coupon.response.Coupon;
import jp.syteren.domain.entity.core.store.response.CitizenService;
import jp.syteren.domain.entity.core.store.response.StoreDetail;

@RealmModule
class SunshineRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once from the three imported classes and wrapped unmodifiable before it is shared
     * through getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> sunshineModelClasses;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(3);
        modelClasses.add(StoreDetail.class);
        modelClasses.add(CitizenService.class);
        modelClasses.add(Coupon.class);
        sunshineModelClasses = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy is mapped to its superclass and an unmanaged object to its own class, so one
        // branch serves both kinds.
        final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(StoreDetail.class)) {
            // The schema's column info for StoreDetail is cast to the type q1_2 expects. The
            // update flag, cache and import flags are passed unchanged.
            return clazz.cast(q1_2.d(realm, (q1_2.a_2) realm.getSchema().getColumnInfo(StoreDetail.class), (StoreDetail) obj, update, cache, flags));
        } else if (clazz.equals(CitizenService.class)) {
            return clazz.cast(o1_2.d(realm, (o1_2.a_2) realm.getSchema().getColumnInfo(CitizenService.class), (CitizenService) obj, update, cache, flags));
        } else if (clazz.equals(Coupon.class)) {
            return clazz.cast(m1_2.d(realm, (m1_2.a_2) realm.getSchema().getColumnInfo(Coupon.class), (Coupon) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
        checkClass(clazz);

        if (clazz.equals(StoreDetail.class)) {
            return q1_2.e(osSchemaInfo);
        } else if (clazz.equals(CitizenService.class)) {
            return o1_2.e(osSchemaInfo);
        } else if (clazz.equals(Coupon.class)) {
            return m1_2.e(osSchemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Takes the superclass with no proxy check. A managed proxy is required here, and anything
        // else ends in the exception branch.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(StoreDetail.class)) {
            return clazz.cast(q1_2.f((StoreDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CitizenService.class)) {
            return clazz.cast(o1_2.f((CitizenService) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Coupon.class)) {
            return clazz.cast(m1_2.f((Coupon) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // Matches exact simple names, not package-qualified ones. "Coupon" returns the core coupon
        // Coupon class, while "jp.syteren.domain.entity.core.coupon.response.Coupon" throws.
        if (className.equals("StoreDetail")) {
            return StoreDetail.class;
        } else if (className.equals("CitizenService")) {
            return CitizenService.class;
        } else if (className.equals("Coupon")) {
            return Coupon.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is created per call with one entry for each of the three model classes. Its
        // keys must equal sunshineModelClasses.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(3);
        infoMap.put(StoreDetail.class, q1_2.h());
        infoMap.put(CitizenService.class, o1_2.h());
        infoMap.put(Coupon.class, m1_2.h());
        return infoMap;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return sunshineModelClasses;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(StoreDetail.class)) {
            return "StoreDetail";
        } else if (clazz.equals(CitizenService.class)) {
            return "CitizenService";
        } else if (clazz.equals(Coupon.class)) {
            return "Coupon";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // CitizenService is left out of the check. For example, StoreDetail.class gives true,
        // CitizenService.class gives false, and an unrelated class also gives false without
        // throwing.
        return StoreDetail.class.isAssignableFrom(clazz) || Coupon.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // The model class is resolved the same way as in copyOrUpdate. The long from the paired i
        // method is returned as is.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(StoreDetail.class)) {
            return q1_2.i(realm, (StoreDetail) object, cache);
        } else if (clazz.equals(CitizenService.class)) {
            return o1_2.i(realm, (CitizenService) object, cache);
        } else if (clazz.equals(Coupon.class)) {
            return m1_2.i(realm, (Coupon) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(StoreDetail.class)) {
            return false;
        } else if (clazz.equals(CitizenService.class)) {
            return false;
        } else if (clazz.equals(Coupon.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The object context is filled before the check and the construction, so the new
            // instance is created while the context holds this realm and row.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(StoreDetail.class)) {
                return clazz.cast(new q1_2());
            } else if (clazz.equals(CitizenService.class)) {
                return clazz.cast(new o1_2());
            } else if (clazz.equals(Coupon.class)) {
                return clazz.cast(new m1_2());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, so the thread's context is reset even when the class is unknown
            // and an exception is thrown.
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

        if (clazz.equals(StoreDetail.class)) {
            // The fully qualified names passed here must match each class's package. StoreDetail
            // and CitizenService come from the store package, while Coupon comes from the coupon
            // package.
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.core.store.response.StoreDetail");
        } else if (clazz.equals(CitizenService.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.core.store.response.CitizenService");
        } else if (clazz.equals(Coupon.class)) {
            throw getNotEmbeddedClassException("jp.syteren.domain.entity.core.coupon.response.Coupon");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
