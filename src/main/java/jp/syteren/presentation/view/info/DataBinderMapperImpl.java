/*
 * Gives Android data binding this module's answers: the binding object for a layout, the layout id
 * named by a root view's tag, and the name of a binding-resource id. Because its layout tables
 * hold nothing, both getDataBinder overloads finish with null and getLayoutId gives 0.
 * convertBrIdToString consults a small table of two names. collectDependencies builds a fresh list
 * of the mappers for the modules this one relies on, so the runtime can ask them as well.
 */
package jp.syteren.presentation.view.info;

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
   * Maps a global layout id to a local index. It starts empty, so get() falls back to 0 for any
   * id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
    // 0 marks a layout outside this module; only a positive index triggers the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = root.getTag();
      // A root view without a tag makes a matched layout fail at once with an exception, instead
      // of the method quietly returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null reports that no binding was produced here for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
    // Checked first so roots[0] is never read from a null or empty array; both cases return null.
    if(roots == null || roots.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check looks at the first root only; later roots are ignored.
      final Object tag = roots[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // With the map empty, getLayoutId("abc") finds null, and the next line returns 0 rather than
    // unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An absent id yields null from SparseArray.get: 0 maps to "_all", 1 maps to "title", and 7
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 37 reserved slots match the 37 additions below. New mapper objects are created on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(37);
    // The base adapters mapper leads the list. It is followed by module mappers, among them the
    // info-specific useCase, layout and viewModel ones.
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
    result.add(new jp.syteren.domain.useCase.info.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.layout.info.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.view.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.info.DataBinderMapperImpl());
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
     * Table from binding-resource id to name, holding two entries. It is filled once, when this
     * holder class first loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only ids 0 and 1 have names: "_all" and "title".
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Table from tag to layout id. It is empty, so every getLayoutId call with a non-null tag
     * returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
