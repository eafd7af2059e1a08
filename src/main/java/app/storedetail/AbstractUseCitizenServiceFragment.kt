/*
 * Shows a store detail dialog in Compose whose launch button either asks the user to update the
 * app or passes a control type to a callback. Subclasses supply three things: the store detail
 * flow, a mapping from a store id to a control type, and the callback. onCreateView collects the
 * flow and resolves the control type. It also blocks the back button for as long as the view
 * exists.
 */
package app.storedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import jp.co.my.sunshine.city.R
import app.api.openInPlayStore
import app.coupon.ui2.createComposeView
import lantario.LocalUpdateData
import app.state.UiState
import app.storedetail2.StoreDetailDialog
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.MainActivityControlType
import kotlinx.coroutines.flow.StateFlow

abstract class AbstractUseCitizenServiceFragment : Fragment() {
    protected abstract fun getStoreDetailFlow(): StateFlow<UiState<StoreDetail>>

    protected abstract fun getControlType(storeId: Int): MainActivityControlType?

    protected abstract fun getControlCallback(): (MainActivityControlType) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(R.string.use_citizen_service_title, false, false) {
            val state by getStoreDetailFlow().collectAsState()
            val storeDetail =  state.data
            // remember has no key, so this lookup runs only on the first composition. If
            // storeDetail is null then, control stays null for that composition even after the
            // data arrives.
            val control = remember { storeDetail?.id?.let { getControlType(it) } }
            // The dialog is shown as busy for as long as no control type has been resolved.
            val isBusy = control == null
            // The handler is rebuilt only when the fragment or control changes, so it always
            // invokes the control that is current.
            val onLaunchClicked: () -> Unit = remember(this@AbstractUseCitizenServiceFragment, control) {
                {
                    // If no newer version is reported, the callback receives control, or
                    // ShowHomeWithCitizen when control is null.
                    if (LocalUpdateData.isNewerVersionAvailable()) {
                        LocalUpdateData.showPromptUpdateDialog(
                            requireContext(),
                            R.string.update_prompt_title,
                            R.string.update_prompt_message,
                            {
                            },
                            {
                                requireActivity().openInPlayStore()
                            }
                        )
                    } else getControlCallback().invoke(control ?: MainActivityControlType.ShowHomeWithCitizen)
                }
            }

            StoreDetailDialog(storeDetail = storeDetail, isBusy = isBusy, onLaunchClicked = onLaunchClicked)

            // Back button blocked
            remember {
                // An empty callback tied to viewLifecycleOwner swallows back presses until the
                // view is destroyed. remember stops it from being registered again on each
                // recomposition.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
            }
        }
    }
}
