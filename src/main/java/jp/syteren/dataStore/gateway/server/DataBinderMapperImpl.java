/*
 * Data-binding mapper for the server gateway module. It owns no layouts or binding ids, so its own
 * binder lookups return null, getLayoutId returns 0 and only id 0 has a name. Its content is the
 * dependency list. That list holds the base adapters mapper, the domain entity mappers for each
 * feature area (aquarium, auth, coupon, home, store and its sub-areas, among others) and two
 * extension mappers. A caller that gathers mappers through collectDependencies can then reach
 * layouts in those modules.
 */
package jp.syteren.dataStore.gateway.server;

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
     * The map stays empty, so any get returns 0. The "<= 0" test below is then true for all ids.
     */
    private static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    /**
     * A lazily initialised holder. The SparseArray with capacity 1 is built on the first
     * convertBrIdToString call and keeps exactly one entry.
     */
    private static class BrIdNames {
        static final SparseArray<String> idNames = new SparseArray<>(1);

        static {
            idNames.put(0, "_all");
        }
    }

    /**
     * Empty tag-to-id table, loaded on first use of getLayoutId.
     */
    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdsByName;

        static {
            layoutIdsByName = new HashMap<>(0);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 21 equals the number of add calls that follow. Adding or removing a mapper
        // should change it to avoid regrowth. The list and its instances are new on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(21);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
        result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Because tagRequiredIds is empty, this branch is taken for every layoutId and getTag is
        // never called. The switch has only a default case, so the result is always null.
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
        // Checking for null or an empty array first protects the view[0] access. With the empty
        // table, the tag test is never reached, and the result is null for every input.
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
        // The lookup result is stored in tmpVal within the condition, so the map is read once.
        // Both a null tag and an unmatched tag return 0.
        if (tag == null || (tmpVal = LayoutIds.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // For example, 0 gives "_all" and 5 gives null, because only key 0 was put.
        return BrIdNames.idNames.get(localId);
    }
}
