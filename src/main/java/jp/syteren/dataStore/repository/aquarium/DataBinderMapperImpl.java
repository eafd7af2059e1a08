/*
 * Gives the Android data binding library this module's lookup tables and a list of other modules'
 * mappers, but declares no layouts of its own. The layout and tag tables are empty, so both
 * getDataBinder overloads return null and getLayoutId returns 0 for any input. Only BR id 0 has a
 * name. Real binders are reached through collectDependencies, whose mappers the library can query
 * in turn. The static maps are filled once when the class loads and are only read after that, so
 * calls need no set order.
 */
package jp.syteren.dataStore.repository.aquarium;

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
   * Maps a layout id to a tag-required marker. It is created with capacity 0 and never filled, so
   * SparseIntArray.get returns its default 0 for every key.
   */
  private static final  SparseIntArray tagRequiredLayouts;
  static {
    final  int count = 0;
    tagRequiredLayouts = new SparseIntArray(count);
  }
  
  private static class LayoutIdMap {
    /**
     * Maps a tag string to a layout id. It has no entries, so every lookup misses and yields null.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(
        0);
  }
  
  
  private static class BrIdMap {
    /**
     * The capacity of 1 matches the single entry: id 0 maps to "_all".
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
    // A missing key gives 0, so with the empty table this branch is never entered and no tag check
    // runs.
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final  Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every layoutId reaches this line, and null tells the caller that this mapper cannot bind the
    // view.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before the HashMap lookup and gets the same 0 that an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id it lacks: 0 gives "_all", while 1 or -1 gives null.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 29 equals the number of add calls below, so the list never resizes. Each
    // call builds new mapper instances. This list includes the aquarium use-case mapper alongside
    // the core one.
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
    result.add(new jp.syteren.domain.useCase.aquarium.DataBinderMapperImpl());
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
    // A null or empty array returns early, so views[0] below cannot fail. Only the first view's
    // tag would ever be checked.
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
