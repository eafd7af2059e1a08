/*
 * Data-binding mapper for a store module that declares no layouts itself and instead lists 69
 * mappers, covering the store sub-areas. Both layout tables are empty, so getDataBinder and
 * getLayoutId fall through to null and 0 for any input. convertBrIdToString answers from a
 * two-entry table of binding-variable names. Each table is static and is read only after its
 * initializer runs.
 */
package jp.syteren.presentation.view.store;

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
   * Capacity 0 and no entries, so get returns its default 0 for every key. Both getDataBinder
   * methods read 0 as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // Returns a newly built list on each call, and the capacity 69 equals the number of add calls
    // below. The list starts with the base adapters and the shared data-store and entity mappers.
    // It then takes the store use-case, layout, view and view-model modules, each with the same
    // eight sub-packages: amusement, citizen, core, deepLink, favorite, restaurant, search and
    // shop. The extension mappers come last.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(69);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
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
    result.add(new jp.syteren.domain.useCase.store.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.shop.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.store.shop.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.store.shop.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Worked case: any layout id maps to 0 here, the test 0 > 0 is false, and the call returns
    // null, meaning this mapper gives no binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards against a null or empty array before views[0] could be read. The remaining path
    // returns null for every layout id, because the lookup is empty.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null is checked first and returns 0. A non-null tag is looked up in LayoutIdMap, and a
    // missing entry gives 0 through the ternary, which avoids unboxing a null Integer to int and
    // throwing a NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks the id up in BrIdNames: 0 gives _all, 1 gives title, and any other id returns null.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  private static class LayoutIdMap {
    /**
     * Holder class whose map, empty with capacity 0, is created on first access from getLayoutId.
     * With no entries, every lookup misses.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    /**
     * Names for binding-variable ids 0 and 1, filled once when convertBrIdToString first uses the
     * holder.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "title");
    }
  }
}
