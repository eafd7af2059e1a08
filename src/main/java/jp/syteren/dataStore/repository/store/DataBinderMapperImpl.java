/*
 * Hooks this module into Android data binding without binding any layouts of its own. The
 * framework asks it for a binding, a layout id or a binding-resource name, and it answers each
 * from small static tables that are empty or hold one entry. collectDependencies hands back 45
 * other mappers for the framework to consult as well. The tables are static finals filled in
 * static initializers and not changed afterwards, so instances share them and calls can come in
 * any order.
 */
package jp.syteren.dataStore.repository.store;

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
   * Marks layouts whose root view must carry a tag; both getDataBinder overloads check it before
   * returning.
   */
  private static final SparseIntArray tagRequiredIds;
  static {
    // No entries are put, so get falls back to its default 0 for every layout id.
    final SparseIntArray tempIds = new SparseIntArray(0);
    tagRequiredIds = tempIds;
  }

  /**
   * Returns the collection of binder mappers that are declared as dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 45 matches the 45 add calls below, so the list never resizes; each call builds
    // fresh mapper instances.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(45);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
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
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Worked case: layoutId 7 has no entry, get(7) gives 0, the test below is false and the method
    // returns null.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    // Because of the short-circuit &&, getTag is only called for a marked layout, so a null view
    // cannot throw here while the table is empty.
    if(localizedLayoutId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
        // Null means this mapper supplies no binding for the layout.
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    // A null or empty array skips the tag check, and only views[0] is tested; later views are not
    // examined.
    if(views != null && views.length != 0 && localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
        return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "no layout" answer, returned both for a null tag and for a tag the map lacks.
    if (tag == null) {
      return 0;
    }
    // Every lookup misses the empty map; the ternary turns that null into 0, since unboxing a null
    // Integer would throw NullPointerException.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key, so id 0 gives "_all" and any other id gives
    // null.
    String tmpVal = BrIdMap.brIds.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so brIds is built on first use rather than when the outer class loads.
   */
  private static class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    /**
     * Empty, so getLayoutId resolves no tag to a layout.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
