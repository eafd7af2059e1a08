/*
 * Provides this module's answers to Android data binding: which binding to create for a layout,
 * which layout id a root view's tag refers to, and the name behind a binding-resource id. Its
 * layout tables are empty, so the getDataBinder overloads return null and getLayoutId returns 0.
 * convertBrIdToString looks names up in a two-entry table. collectDependencies gathers newly
 * created mappers for the modules this one depends on, so the data binding runtime can query them
 * too.
 */
package jp.syteren.presentation.view.myPage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Lookup from a global layout id to a local index. It has no entries, so get() returns the
   * default 0 for each id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
    // A positive index would mean this module owns the layout; 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = root.getTag();
      // For a matched layout the root must carry a tag, and a missing tag raises an exception
      // rather than producing a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null signals that this mapper created no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
    // Handles a null or zero-length roots array by returning null before roots[0] is read.
    if(roots == null || roots.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Just the first root's tag is tested; the other roots are not examined.
      final Object tag = roots[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the value used for any unrecognised layout.
    if (tag == null) {
      return 0;
    }
    // No tags are registered, so getLayoutId("y") reads null here, and the next line maps that
    // null to 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Missing ids come back as null from SparseArray.get: 1 returns "title", while 9 returns null
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 37 matches the 37 mappers added below. Each call builds new instances
    // rather than reusing any.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(37);
    // First comes the base adapters mapper. Then come the module mappers, including the
    // myPage-specific useCase, layout and viewModel ones.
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
    result.add(new jp.syteren.domain.useCase.myPage.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.myPage.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.myPage.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.compose.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.view.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.viewModel.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Table from binding-resource id to name, with room for exactly two entries. It is loaded
     * once, when this holder class first loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are named "_all" and "title"; every other id is left unnamed.
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Table from tag to layout id. It stays empty, so every lookup by tag misses.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
