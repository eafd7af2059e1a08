/*
 * Turns an inflated dialog view into its binding class for two layouts, a bottom sheet and a
 * simple dialog. getDataBinder translates the framework layout id through viewTypeIds into a local
 * constant, checks the root view's tag against the expected tag string, and constructs the
 * matching binding. getLayoutId runs the reverse route, from tag string to layout id, through
 * InnerLayoutIdLookup. collectDependencies lists the mappers of the other modules, so layout ids
 * this class does not own can be resolved there.
 */
package jp.syteren.presentation.view.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.DialogBottomSheetBinding;
import databinding.DialogSimpleBinding;
import jp.co.my.sunshine.city.R;

/**
 * Binding mapper for the two dialog layouts. It maps layout ids to local constants and
 * builds the matching binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * stays free to mean "layout not in this module".
   */
  private static final int LAYOUT_DIALOGBOTTOMSHEET = 1;

  private static final int LAYOUT_DIALOGSIMPLE = 2;

  /**
   * The capacity of 2 matches the two entries put in the static block below.
   */
  private static final SparseIntArray viewTypeIds = new SparseIntArray(2);

  static {
    // Each layout id needs its own local constant, and that constant needs a case in the switch
    // in getDataBinder.
    viewTypeIds.put(R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
    viewTypeIds.put(R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewTypeIds.get(layoutId);
    // Layouts of other modules read as 0 and return null here, before the view's tag is read.
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // A layout id that belongs to this module, on a view with no tag, is treated as an error
    // rather than a miss.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts only the exact tag for its layout. For example, R.layout.dialog_simple
    // maps to 2, and a view tagged "layout/dialog_simple_0" gets a DialogSimpleBinding; any other
    // tag throws IllegalArgumentException with the received tag in the message.
    switch (localizedLayoutId) {
      case  LAYOUT_DIALOGBOTTOMSHEET: {
        if ("layout/dialog_bottom_sheet_0".equals(tag)) {
          return new DialogBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLE: {
        if ("layout/dialog_simple_0".equals(tag)) {
          return new DialogSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
      }
    }
    // Reached only if a local constant had no case in the switch; both constants are handled, so a
    // known layout either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the same guard as in the single-view overload: null or empty arrays return null
    // before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTypeIds.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No case here builds a binding from several root views, so after the tag check even a known
    // layout id returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag check in getDataBinder: "layout/dialog_bottom_sheet_0" gives
    // R.layout.dialog_bottom_sheet, and an unknown tag gives 0, the same miss value viewTypeIds
    // uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 gives "_all", 1 gives "title", and any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built per call, sized to the 33 mappers added below. The list does not
    // include this package's own mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(33);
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
    result.add(new jp.syteren.presentation.layout.core.DataBinderMapperImpl());
    result.add(new jp.syteren.presentation.viewModel.core.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extension.draveDor.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.compose.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.gateway.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.repositoryRealmFlow.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.view.DataBinderMapperImpl());
    result.add(new jp.co.syteren.extensions.viewModel.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the binding-id names are filled in only when convertBrIdToString first
   * reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings compared in getDataBinder exactly, so renaming a tag
     * means changing both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_bottom_sheet_0", R.layout.dialog_bottom_sheet);
      sKeys.put("layout/dialog_simple_0", R.layout.dialog_simple);
    }
  }
}
