package androidx.databinding;

/** Root mapper that DataBindingUtil loads by this name; the app's mapper brings in the others. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.syteren.app.DataBinderMapperImpl());
    }
}
