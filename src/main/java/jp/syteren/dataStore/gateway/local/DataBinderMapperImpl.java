/*
 * Acts as the data-binding mapper for the local gateway module, which has no layouts and no
 * binding ids of its own. Every lookup reads an empty table and returns null, 0 or the single
 * "_all" name. The one real job is collectDependencies, which passes three other modules' mappers
 * on to the caller.
 */
package jp.syteren.dataStore.gateway.local;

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
     * Layout ids whose root view must carry a tag. The table is empty, so get returns the
     * SparseIntArray default of 0 for any id.
     */
    private static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    /**
     * Holder class, so the name table is filled only when convertBrIdToString first uses it.
     */
    private static class BrIdNames {
        static final SparseArray<String> idNames = new SparseArray<>(1);

        static {
            idNames.put(0, "_all");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdsByName;

        static {
            layoutIdsByName = new HashMap<>(0);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the adds below, and each call builds fresh instances.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new jp.syteren.domain.entity.core.DataBinderMapperImpl());
        result.add(new jp.co.syteren.extensions.repository.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With the empty table, the first test is always true, so getTag is never evaluated and
        // the exception cannot happen. Every layoutId falls to default and returns null, which
        // means this mapper binds nothing.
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
        // The assignment inside the test keeps this to one map lookup. A null tag or any other tag
        // gives 0.
        if (tag == null || (tmpVal = LayoutIds.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Id 0 gives "_all", and any other id gives null, since SparseArray.get defaults to null.
        return BrIdNames.idNames.get(localId);
    }
}
