/*
 * Supplies the citizen-service store screen with what its abstract base asks for: the store detail
 * flow, a control type for a store id, and a callback for control types. An activity-scoped
 * CitizenSearchViewModel backs the screen. The store id comes from navigation arguments, and the
 * detail flow is looked up through the view model's navigator for that id. A chosen control type
 * is turned into a main-activity direction and navigated to from this fragment.
 */
package jp.syteren.presentation.view.store.citizen.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import callback.CitizenServiceCallback
import app.navigation6.MainActivityControlsDirections
import app.navigation6.UseCitizenServiceCitizenFragmentArgs
import citizenservice.CitizenSearchViewModel
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow
import navigation.navigateFromFragment
import app.state.UiState
import app.storedetail.AbstractUseCitizenServiceFragment
import viewmodel.BaseViewModel

class UseCitizenServiceCitizenFragment : AbstractUseCitizenServiceFragment() {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance, and the
     * factory runs only when none exists yet.
     */
    private val viewModel: CitizenSearchViewModel by activityViewModels(
        factoryProducer = {
            BaseViewModel.Factory {
                val app = requireActivity().application
                CitizenSearchViewModel(
                    app,
                    CitizenServiceCallback
                )
            }
        }
    )

    /**
     * Resolved on first use, so the arguments are read only when the detail flow is first needed.
     */
    private val storeId: Int by lazy {
        val args: UseCitizenServiceCitizenFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * Computed once, so every call to getStoreDetailFlow returns the same flow for the storeId
     * read above.
     */
    private val detailFlow: StateFlow<UiState<StoreDetail>> by lazy {
        viewModel.navigator.navigation.get().query.queryStoreDetail(storeId).store
    }
    override fun getStoreDetailFlow() = detailFlow

    /**
     * Uses the storeId parameter passed in by the base, which shadows the field of the same name.
     */
    override fun getControlType(storeId: Int): MainActivityControlType? {
        return viewModel.navigator.navigation.consumeAcquiredStamp(storeId)
    }

    override fun getControlCallback() = onControl
    /**
     * Lazy, so the lambda that captures this fragment is built once, and getControlCallback always
     * returns that same instance.
     */
    private val onControl: (MainActivityControlType) -> Unit by lazy {
        { type: MainActivityControlType ->
            val controlType = MainActivityControlsDirections.toNavMainActivity(type)
            navigateFromFragment(
                controlType,
                this@UseCitizenServiceCitizenFragment
            )
        }
    }
}
