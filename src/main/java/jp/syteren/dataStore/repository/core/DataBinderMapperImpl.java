/*
 * Tells the Android data binding library that this module has no layouts, keeping just the BR name
 * for id 0 and a list of other modules' mappers. With empty layout tables, each getDataBinder call
 * returns null and getLayoutId returns 0. The library locates actual binders by walking the
 * mappers from collectDependencies. The static tables are built at class load and only read
 * afterwards.
 */
package jp.syteren.dataStore.repository.core;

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
   * Created with capacity 0 and left empty, so every get falls back to 0.
   */
  private static final  SparseIntArray tagRequiredLayouts;
  static {
    final  int count = 0;
    tagRequiredLayouts = new SparseIntArray(count);
  }
  
  private static class LayoutIdMap {
    /**
     * Left empty, so any tag lookup returns null.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(
        0);
  }
  
  
  private static class BrIdMap {
    /**
     * One slot, holding the pair 0 to "_all".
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
    // The empty table returns 0 for any key, so the tag check is never performed.
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final  Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null no matter which layoutId is passed.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is consulted, as is any tag not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // For id 0 this yields "_all". For any other id, for example 2, SparseArray.get returns null.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 28 matches the count of add calls below. Unlike the aquarium and auth lists,
    // this one has no repository.core entry and adds the qr use-case mapper. New instances are
    // built each time.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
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
    result.add(new jp.syteren.domain.useCase.qr.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
                                       int layoutId) {
    // The early return for a null or empty array protects the views[0] access below. Only the
    // first view's tag would matter.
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
