/*
 * Supplies the data-binding library with this module's mapper. collectDependencies returns one new
 * mapper per listed package, including the amusement repository and use-case mappers and the store
 * core view-model mapper. The getDataBinder overloads check tagRequirements and return null.
 * getLayoutId resolves a tag through InnerLayoutIdLookup, and convertBrIdToString resolves a
 * binding id through InnerBrLookup. Every table is static and filled once in a static initializer,
 * so instances share them and no call order is required.
 */
package jp.syteren.presentation.viewModel.store.amusement;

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
   * Maps a layout id to a positive value when views of that layout must carry a tag; only the
   * static block below writes to it.
   */
  private static final SparseIntArray tagRequirements;

  static  {
  // Created with no entries, so every lookup in getDataBinder falls back to SparseIntArray's
  // default of 0.
  tagRequirements = new SparseIntArray(0);
}

/**
 * Builds a fresh list on each call, so the caller receives new mapper instances every time rather
 * than shared ones.
 */
@Override
public List<DataBinderMapper> collectDependencies(
     ) {
// The capacity of 39 matches the number of add calls below, so the list never has to grow.
ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(39);
result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
result.add(new jp.syteren.dataStore.repository.store.amusement.DataBinderMapperImpl());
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
result.add(new jp.syteren.domain.useCase.store.amusement.DataBinderMapperImpl());
result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    // An absent key yields 0, so with the empty table any layoutId, for example 5, gives 0 and the
    // tag check is skipped.
    int localizedLayoutId = tagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout that requires a tag cannot be bound from an untagged view, so this fails loudly
        // instead of returning a binding.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller that this mapper produced no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be looked up, so it maps straight to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards the unboxing: an absent key gives null from the map, which would throw if returned as
    // int, so it becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for keys it lacks, so only ids 0 and 1 produce a name and any
    // other id, such as 2, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds no entries, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
