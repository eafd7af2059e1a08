package jp.syteren.presentation.view.aquarium;

/** Mapper of a module without layouts: it maps nothing. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
