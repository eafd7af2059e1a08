/*
 * Registers this module with the Android data binding library: it holds empty layout tables, one
 * BR name, and a fixed list of dependency mappers. Since no layouts are declared here,
 * getDataBinder returns null for both single views and arrays, and getLayoutId resolves every tag
 * to 0. The library finds working binders through the mappers returned by collectDependencies. All
 * tables are static and set during class loading, then only read.
 */
package jp.syteren.dataStore.repository.auth;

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
   * Starts with capacity 0 and never receives an entry, so SparseIntArray.get returns its default
   * of 0 for any layout id.
   */
  private static final  SparseIntArray tagRequiredLayouts;
  static {
    final  int count = 0;
    tagRequiredLayouts = new SparseIntArray(count);
  }
  
  private static class LayoutIdMap {
    /**
     * Holds no entries, so every tag lookup returns null.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(
        0);
  }
  
  
  private static class BrIdMap {
    /**
     * Sized for one entry, the pair 0 to "_all".
     */
    static final SparseArray<String> brNames = new SparseArray<>(
        1);
    static {
      // BR id -> binding name
      brNames.put(0, "_all");
    }
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
                                       int layoutId) {
    // Every layoutId misses the empty table and yields 0, so the tag check below is skipped.
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final  Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null for every layoutId, which means this mapper produces no binding.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // Guards the lookup: a null tag returns 0, the same value an unregistered tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" only for id 0. Any other id, such as 5, is absent, and SparseArray.get
    // returns null.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Presized to 29, exactly the number of mappers appended below. The list includes the auth
    // use-case mapper together with the core one. Fresh instances are created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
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
    result.add(new jp.syteren.domain.useCase.auth.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
                                       int layoutId) {
    // Returns early on a null or zero-length array so that indexing views[0] is safe. Only the
    // first element's tag would be inspected.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final  Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
