/*
 * Serves data-binding lookups for this module from three static tables, and lists the mappers of
 * the 31 modules it builds on. No layout ids or tag-required ids are stored, and the only
 * binding-id name is for id 0. So layout lookups yield 0 or null, while collectDependencies is the
 * only method that hands back other mappers.
 */
package jp.syteren.dataStore.repository.store.search;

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
     * An entry above 0 would require a tag on the layout's root view. The array stays empty, so
     * get returns 0 for any layoutId and the tag checks below do not throw.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class BrIdNames {

        static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            // The single entry means convertBrIdToString returns "_all" for 0 and null for any
            // other id, for example 7. The block runs when BrIdNames is first used.
            brIds.put(0, "_all");
        }
    }
    private static class LayoutIdMap {

        /**
         * Filled by nothing, so getLayoutId resolves every tag to 0.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized to the 31 adds that follow, so no resize occurs.
        ArrayList<DataBinderMapper> result = new ArrayList<>(31);
        // The library's base-adapter mapper is listed first, then the project modules. A new
        // instance is created per call.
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
        // The only store-specific use-case module listed besides core is the search one.
        result.add(new jp.syteren.domain.useCase.store.search.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null unless layoutId is flagged in tagRequiredIds and the view has no tag, in which
     * case it throws.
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
        // Null or empty input returns null here, so views[0] below is never read on an empty
        // array.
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
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // Absent keys map to 0 rather than being unboxed from null.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brIds.get(localId);
    }
}
