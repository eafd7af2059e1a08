/*
 * Lets Android data binding treat this module as a participant that binds no layouts of its own.
 * Lookups for a binding, a layout id or a binding-resource name are answered from static tables
 * that are empty or hold one entry. collectDependencies returns 31 other mappers for the framework
 * to consult as well. The tables are filled once in static initializers and shared by all
 * instances.
 */
package jp.syteren.dataStore.repository.store.amusement;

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
   * Layout ids whose root view must carry a tag; both getDataBinder overloads consult it.
   */
  private static final SparseIntArray tagRequiredIds;
  static {
    // Nothing is added, so get returns its default 0 for any id.
    final SparseIntArray tempIds = new SparseIntArray(0);
    tagRequiredIds = tempIds;
  }

  /**
   * Returns the collection of binder mappers that are declared as dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 31 equals the number of add calls below, and fresh instances are created on every
    // call.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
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
    // Of the per-store use-case mappers, only the amusement one and the core one are listed here.
    result.add(new jp.syteren.domain.useCase.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With no entries, get gives 0, the condition fails and null is returned for any layoutId.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    // getTag is reached only when the layout is marked, thanks to the short-circuit &&.
    if(localizedLayoutId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
        // Null signals that this mapper has no binding to offer.
        return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    // Null or empty arrays skip the check; only the first view's tag is tested.
    if(views != null && views.length != 0 && localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
        return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 serves as "no layout" for a null tag and for an unknown tag alike.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so the lookup yields null and the ternary converts it to 0 instead of
    // unboxing null.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 maps to "_all"; any other id gets null from SparseArray.get.
    String tmpVal = BrIdMap.brIds.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: brIds is initialised on first access.
   */
  private static class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    /**
     * No tag is registered, so every lookup misses.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
