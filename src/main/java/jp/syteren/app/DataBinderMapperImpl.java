/*
 * Links views to generated binding classes for two layouts, auth and main, and lists the other
 * mappers whose bindings this app also uses. getDataBinder turns an Android layout resource id
 * into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag, and then
 * builds the matching binding object. getLayoutId goes the other way, from a tag string to the
 * resource id, and convertBrIdToString turns a small integer id into a property name. All lookup
 * tables are static, filled once by static initializers and only read afterwards, so callers need
 * no set order of calls.
 */
package jp.syteren.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityAuthBinding;
import binding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.my.sunshine.city.R;

/**
 * Extends the androidx DataBinderMapper contract, where a null result means this mapper does not
 * handle the layout or id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
     * stay free to mean "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYAUTH = 1;
    
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    
    /**
     * Maps each Android layout resource id to one of the local constants above. The initial
     * capacity of 2 matches the two entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    
    static {
        // Each resource id put here needs a case in the switch of getDataBinder, and its tag
        // string needs an entry in InnerLayoutIdLookup, or the three lookups stop agreeing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id that is not in the table, get returns 0. The check below then falls
        // through and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, R.layout.activity_main maps to 2, so the LAYOUT_ACTIVITYMAIN case runs. An
        // id from another module maps to 0 and reaches the final return null.
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper knows. A view with no tag throws a
            // RuntimeException instead of returning null, so a known layout with a missing tag
            // fails loudly.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A value that is positive but matches no case would leave the switch and return null.
            // Only the two constants are ever stored, so in practice each positive value has a
            // case.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAUTH: {
                    // The tag must equal the exact string, including the "_0" suffix. A tag such
                    // as "layout-land/activity_auth_0" is rejected with IllegalArgumentException
                    // rather than handled.
                    if ("layout/activity_auth_0".equals(tag)) {
                        return new ActivityAuthBinding(component, view);
                    }
                    // The bad tag is put into the message so the wrong value shows up in the stack
                    // trace.
                    throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is never read from
        // an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same 0-for-missing rule as in the single-view overload decides whether the tag is
        // checked.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout whose first view has no tag
            // throws, and every other path ends in null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once and does not touch InnerLayoutIdLookup, so the lookup class
        // is not loaded for it.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here loads InnerLayoutIdLookup and runs its static block the first time,
        // so the map is built lazily. The JVM runs class initialization once, so the map is filled
        // only once even when threads race.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The boxed Integer is unboxed only when it is not null. For example,
        // "layout/activity_auth_0" gives R.layout.activity_auth and an unknown tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so 0 gives "_all", 1 gives "title" and
        // any other id gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 120 equals the number of mappers added below, so the list never needs to
        // grow while it is being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(120);
        // Each call builds new mapper instances, so the caller gets a fresh list every time. The
        // order of the adds is the order of the returned list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
        result.add(new jp.syteren.dataStore.repository.DataBinderMapperImpl());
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
        result.add(new jp.syteren.domain.useCase.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.home.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.info.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.useCase.store.shop.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.home.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.info.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.layout.store.shop.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.home.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.info.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.view.store.shop.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.aquarium.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.auth.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.coupon.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.home.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.info.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.myPage.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.qr.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.stamp.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.amusement.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.citizen.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.core.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.deepLink.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.favorite.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.restaurant.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.search.DataBinderMapperImpl());
        result.add(new jp.syteren.presentation.viewModel.store.shop.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.compose.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.view.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.viewModel.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * A holder class whose table is built only on first access to sKeys, from convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        
        static {
            // Key 0 holds "_all", and each other key holds one bindable property name. A new
            // property needs a new key here.
            sKeys.put(0, "_all");
            sKeys.put(1, "title");
        }
    }
    
    /**
     * A holder class like InnerBrLookup. Its map is the reverse of INTERNAL_LAYOUT_ID_LOOKUP plus
     * the tag check in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
        
        static {
            // These tag strings must match the literals in getDataBinder exactly. A different
            // spelling here would make getLayoutId return 0 for a tag that getDataBinder accepts.
            sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
        }
    }
}
