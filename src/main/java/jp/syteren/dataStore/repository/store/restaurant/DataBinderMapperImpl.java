/*
 * Answers data-binding lookups for this module from three static tables, and returns the mappers
 * of the 31 modules it depends on. The tag-required and layout-id tables hold no entries, and the
 * binding-id name table holds only id 0. So layout lookups here give 0 or null, and only
 * collectDependencies returns other mappers.
 */
package jp.syteren.dataStore.repository.store.restaurant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A value above 0 would mark a layout whose root view needs a tag. Nothing is ever added, so
     * get returns its default 0 for every id and neither tag check below throws.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class BrIdNames {

        static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            // Only id 0 is named, so convertBrIdToString(0) gives "_all" and any other id, such as
            // 3, gives null. Java runs this block on the first use of BrIdNames.
            brIds.put(0, "_all");
        }
    }
    private static class LayoutIdMap {

        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 31 equals the number of adds below, so the list never resizes.
        ArrayList<DataBinderMapper> result = new ArrayList<>(31);
        // The library's base-adapter mapper comes first, then this project's modules. Each call
        // builds new instances.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.store.core.DataBinderMapperImpl());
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
        result.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
        // The one store-specific use-case module listed besides core is the restaurant one.
        result.add(new jp.syteren.domain.useCase.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
        return result;
    }

    /**
     * Throws only when layoutId is marked in tagRequiredIds and the view's tag is null. Otherwise
     * it returns null, and this mapper supplies no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // Check view.getTag
        if (tagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, and only that first view's
        // tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        // Check view.getTag
        if (views.length > 0 && tagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // A missing key gives null, which is mapped to 0 so unboxing cannot throw. With the map
        // empty, every tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brIds.get(localId);
    }
}
