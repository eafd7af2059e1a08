/*
 * Serves as the data binding mapper for a module that binds no layouts of its own. It answers
 * every layout query with null or 0 and hands the runtime a list of other modules' mappers to
 * consult instead. Its static lookup tables are filled once during initialization and only read
 * afterwards, so the methods need no locking and may be called in any order.
 */
package jp.syteren.dataStore.repository.store.core;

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
   * Holds a positive value for each layout id whose root view must carry a tag. It is created
   * empty, so no layout is flagged in this module.
   */
  private static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 29 equals the 29 mappers added below, so the list never grows. Keep the number in
    // step when entries change.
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
    result.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key, so id 0 gives "_all" and any other id, for
    // example 5, gives null.
    String tmpBrId = BrIdNames.brIdNames.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int id = layoutId;
    // SparseIntArray.get returns 0 for a missing key and the table is empty, so tag is 0 for every
    // layoutId. The tag check is skipped and null is returned, meaning this mapper supplies no
    // binding.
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
    // Returning early keeps the view[0] access below from failing on a null or empty array.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // An unknown tag gives 0 rather than null, and with the empty map every non-null tag ends here
    // as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  /**
   * Holder class, so the map is built only when layoutIds is first read, not when the outer class
   * loads.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      // Id 0 is the only entry, so convertBrIdToString resolves no other id.
      brIdNames.put(0, "_all");
    }
  }
}
