/*
 * Mapper for the sdk gateway module. It declares no layouts, and its only binding name is "_all"
 * for id 0. All binder and layout lookups therefore end in null or 0, and collectDependencies
 * returns just the base adapters mapper.
 */
package jp.syteren.dataStore.gateway.sdk;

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
     * Empty, so every get falls back to 0. That keeps the tag checks below from ever failing.
     */
    private static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    private static class BrIdNames {
        static final SparseArray<String> idNames = new SparseArray<>(1);

        static {
            idNames.put(0, "_all");
        }
    }

    /**
     * Holder for the tag-to-layout-id map. It is initialised on the first getLayoutId call and
     * stays empty.
     */
    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdsByName;

        static {
            layoutIdsByName = new HashMap<>(0);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // There is one dependency, so the list is sized to 1.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get yields 0 for every id here, so the condition short-circuits before view.getTag().
        // Even a null view then returns null rather than throwing.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            switch (layoutId) {
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The null and empty checks come before view[0], so a missing array never triggers an
        // index error. Like the single-view form, it always returns null.
        if (view == null || view.length == 0 || tagRequiredIds.get(layoutId) <= 0 || view[0].getTag() != null) {
            switch (layoutId) {
                default:
                    return null;
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // An unknown or null tag maps to 0 rather than null, so callers get an int in every case.
        if (tag == null || (tmpVal = LayoutIds.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Returns "_all" for 0 and null for every other id.
        return BrIdNames.idNames.get(localId);
    }
}
