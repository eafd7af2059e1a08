/*
 * Handles the data binding framework's lookups for this module and gathers the mappers of every
 * module it builds on, including the store sub-packages of the repository, use case and view model
 * layers. Both getDataBinder overloads apply the tag rule from tagRequiredIds and then return
 * null. getLayoutId turns a layout tag into an id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding id into its name through InnerBrLookup. The tables are
 * static and shared by all instances, and each holder class fills its table when first accessed.
 */
package jp.syteren.presentation.viewModel.store;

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
   * Layout ids mapped to a positive value here require a tagged root view. SparseIntArray.get
   * returns 0 for an absent id, and 0 fails the "> 0" test, so such ids are never checked.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 60 equals the number of mappers added below, so the list does not resize.
    // Each call returns a fresh list of fresh mapper instances, in the order shown.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(60);
    // The shared base adapters mapper comes first, followed by the data store gateways and
    // repositories.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.local.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.sdk.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.gateway.server.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.core.DataBinderMapperImpl());
    // The store repository entries run from the parent package through each store sub-package in
    // turn.
    result.add(new jp.syteren.dataStore.repository.store.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.dataStore.repository.store.shop.DataBinderMapperImpl());
    // The domain entity mappers cover every feature area, not only the store ones.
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
    // The store use case package and its sub-packages follow the core use case mapper, in the same
    // sub-package order as the repositories above.
    result.add(new jp.syteren.domain.useCase.store.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.domain.useCase.store.shop.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    // The store view model sub-packages are listed here; this mapper's own package is absent from
    // its own list.
    result.add(new jp.syteren.presentation.viewModel.store.amusement.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.citizen.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.deepLink.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.favorite.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.restaurant.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.search.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.store.shop.DataBinderMapperImpl());
    // The extension mappers close the list, the same seven as in the qr and stamp mappers.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag check runs first, so a layout that needs a tag throws a RuntimeException when its
    // view has none.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this mapper offers no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      // Only the first view of the array is checked for a tag.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 immediately, the same value given for a tag with no entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map. It becomes 0 here, since unboxing null into the int
    // return would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id: 0 gives "_all", 1 gives "title", and 4 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The table is filled by the static block on first access to this class, that is, on the first
     * convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map is empty, so getLayoutId answers 0 for any tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
