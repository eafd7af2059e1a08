package jp.syteren.presentation.layout.store.search;

/** Mapper of a module without layouts: it maps nothing. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
