/*
 * Provides the data binding mapper for a module that declares no bound layouts. Its own lookups
 * yield null or 0, while collectDependencies returns the mappers of the modules it depends on so
 * bindings can be resolved through them. The lookup tables are static, built once during
 * initialization and only read later, so calls need no ordering or synchronization.
 */
package jp.syteren.dataStore.repository.store.favorite;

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
   * A positive value for a layout id means its root view must have a tag. This table is created
   * empty, so no id is flagged.
   */
  private static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 31 equals the number of mappers added. Compared with the store core list, it adds
    // the store core repository mapper and the favorite use-case mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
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
    result.add(new jp.syteren.domain.useCase.store.favorite.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks the id up in BrIdNames: 0 gives "_all", and anything else, such as 3, gives null.
    String tmpBrId = BrIdNames.brIdNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int id = layoutId;
    // An absent key makes SparseIntArray.get return 0, which is every key here, so no
    // RuntimeException is raised and null is returned for any layoutId.
    int tag = (int)tagRequiredIds.get(id);
    if (tag > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Guards the view[0] read below, so a null or empty array yields null instead of failing.
    if(view == null || view.length == 0) {
      return null;
    }
    int id = layoutId;
    int tag = (int)tagRequiredIds.get(id);
    if (tag > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing tag becomes 0 instead of unboxing null, which would throw; the empty map makes
    // every non-null tag end here.
    return tmpVal == null ? 0 : tmpVal;
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  /**
   * Holder class whose table is built on first use and never changed afterwards.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      // This single entry makes id 0 the only one convertBrIdToString can name.
      brIdNames.put(0, "_all");
    }
  }
}
