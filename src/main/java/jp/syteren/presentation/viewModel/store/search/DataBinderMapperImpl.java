/*
 * Serves data-binding lookups for a module with no binding layouts of its own and two named BR
 * ids: 0 is "_all" and 1 is "title". Because the layout and tag tables are empty, layout names
 * resolve to 0 and both getDataBinder overloads return null. collectDependencies builds the 39
 * mappers this module depends on, from the base adapters through the dataStore, domain,
 * presentation and extension packages, so a caller that merges mappers can reach layouts declared
 * there. All tables are static and shared by every instance, and the methods need no particular
 * call order.
 */
package jp.syteren.presentation.viewModel.store.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The array lives in a nested holder class, so it is filled only on the first name lookup; it is
   * sized 2 for its two entries.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "title");
    }
  }

  /**
   * This map is empty, so getLayoutId finds no key and reports 0 for every name.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  /**
   * This table has no entries, so SparseIntArray.get returns its default 0 and neither
   * getDataBinder overload gets past its tag condition.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 39 equals the number of add calls below. The list and every mapper in it are
    // new on each call, so the caller owns the result.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(39);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.core.DataBinderMapperImpl());
    // Unlike the shop mapper's list, this one holds the store.search repository here and the
    // store.search use case further down; the other entries are the same.
    result.add(new jp.syteren.dataStore.repository.store.search.DataBinderMapperImpl());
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
    result.add(new jp.syteren.domain.useCase.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.core.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag;
    // With the empty table this condition is false for any layoutId, so the method falls through
    // to return null.
    if (tagRequiredIds.get(layoutId) > 0) {
      tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    // A null key is answered with 0 up front. The lookup below would also give 0 for an unknown
    // key, since the map returns null and the ternary turns it into 0.
    if (key == null) {
      return 0;
    }
    Integer id = LayoutIdMap.layoutIds.get(key);
    return id == null ? 0 : id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    Object tag;
    // This check guards views[0] below: a null or empty array returns null instead of throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // For example, id 1 returns "title", id 0 returns "_all", and id 2 or any negative id returns
    // null because SparseArray.get finds no entry for it.
    return BrIdNames.brIdNames.get(id);
  }
}
