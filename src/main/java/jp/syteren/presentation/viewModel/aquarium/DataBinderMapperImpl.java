/*
 * Provides the data binding library with a fixed binding-name table and the list of mappers this
 * package depends on. No layout ids are registered, because tagRequiredIds and the tag-to-layout
 * map are empty and never added to in this class. So getDataBinder returns null and getLayoutId
 * returns 0 in every case. collectDependencies builds a new list of 36 mapper instances per call.
 */
package jp.syteren.presentation.viewModel.aquarium;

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
   * Empty for the life of the class, so SparseIntArray.get returns its default 0 for every layout
   * id.
   */
  private static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the 36 add calls that follow. New mapper objects are created on each
    // invocation.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(36);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.dataStore.repository.aquarium.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.aquarium.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.auth.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.coupon.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.home.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.info.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.myPage.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.qr.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.stamp.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.amusement.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.citizen.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.deepLink.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.favorite.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.restaurant.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.search.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.entity.store.shop.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.useCase.aquarium.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.domain.useCase.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    dependencies.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.compose.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.view.DataBinderMapperImpl());
    dependencies.add(new jp.co.syteren.extensions.viewModel.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 return "_all" and "title". Any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every layoutId resolves to 0 here, so the view's tag is never examined.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The caller receives no binding from this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns early on a null or empty array, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first element's tag matters to this check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gets 0, matching the result for any unregistered tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards against unboxing the null that HashMap.get returns for an absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Loaded on first use of sKeys, so the empty map is created at the first non-null getLayoutId
   * lookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;

    static {
      sKeys = new HashMap<String, Integer>(0);
    }
  }
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys;

    static {
      // The size of 2 covers exactly the entries added below.
      sKeys = new SparseArray<String>(2);
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }
}
