/*
 * Data-binding mapper for the repository module, the widest aggregator shown. Like the gateway
 * mappers, it has empty layout and tag tables and one "_all" name, so its own lookups return null
 * or 0. collectDependencies returns 45 mappers: the base adapters, the local, sdk and server
 * gateway mappers, the repository mappers for each feature area, the matching domain entity
 * mappers, a use-case mapper and several extension mappers. The gateway mappers list some of these
 * same entity and extension mappers themselves. So a caller that follows nested dependencies can
 * reach classes such as the core entity mapper both directly and through a gateway.
 */
package jp.syteren.dataStore.repository;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds no entries, so get returns 0 for any layout id. As a result, the tag checks in both
     * getDataBinder overloads always pass.
     */
    private static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    /**
     * Filled when convertBrIdToString first loads this class, holding only the mapping 0 to
     * "_all".
     */
    private static class BrIdNames {
        static final SparseArray<String> idNames = new SparseArray<>(1);

        static {
            idNames.put(0, "_all");
        }
    }

    /**
     * Stays empty, so getLayoutId can only produce its fallback of 0.
     */
    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdsByName;

        static {
            layoutIdsByName = new HashMap<>(0);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 45 matches the add calls below. Each call builds a new list and new mapper
        // instances, so nothing is shared between calls.
        ArrayList<DataBinderMapper> result = new ArrayList<>(45);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The three gateway mappers come from this module's own package tree. Their lists add the
        // base adapters and several entity and extension mappers that are also added directly
        // here.
        result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
        // Repository mappers, one per feature area, in the same area order as the entity mappers
        // that follow.
        result.add(new jp.syteren.dataStore.repository.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.home.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.info.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.shop.DataBinderMapperImpl());
        // Domain entity mappers for the same feature areas. The server gateway also lists all of
        // them, so they are reachable twice.
        result.add(new jp.syteren.domain.entity.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.core.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.home.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.info.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.store.shop.DataBinderMapperImpl());
        // Mappers outside the repository and entity trees: one use-case module and four extension
        // modules.
        result.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The table read gives 0 for every layoutId, so the else branch with its exception is
        // never taken and getTag is skipped. The only switch case is default, so null comes back
        // for every layout.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            switch (layoutId) {
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The order of the tests matters: null and length are checked before view[0] is read. With
        // the empty table, the tag is never consulted and the method returns null.
        if (view == null || view.length == 0 || tagRequiredIds.get(layoutId) <= 0 || view[0].getTag() != null) {
            switch (layoutId) {
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment in the condition avoids a second lookup. Any tag, or null, returns 0
        // because the map holds nothing.
        if (tag == null || (tmpVal = LayoutIds.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Only id 0 resolves, to "_all". Every other id returns the SparseArray default of null.
        return BrIdNames.idNames.get(localId);
    }
}
