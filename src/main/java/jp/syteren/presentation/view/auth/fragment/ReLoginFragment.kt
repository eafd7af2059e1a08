/*
 * Runs the re-login screen. Pressing back here logs the user out instead of leaving. A successful
 * re-login pops this screen and clears the shared in-progress flag.
 */
package jp.syteren.presentation.view.auth.fragment

import android.app.Activity
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import lantario.LocalAuthData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.state.UiState

class ReLoginFragment : BaseAuthFragment() {


    override fun onStart() {
        super.onStart()
        // The callback is tied to the view lifecycle, so it is removed with the view; while it is
        // active it takes over back presses from the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            lifecycleScope.launch {
                LocalAuthData.logout(requireContext())
            }
        }
    }

    override fun onSuccess(
        result: UiState<Boolean>,
    ): (activity: Activity) -> Unit {
        return {
            findNavController().navigateUp()
            // The flag is cleared only on success; other paths leave it set.
            ReLoginFragment.inProgress.set(false)
        }
    }


    companion object {
        /**
         * Re-login in progress flag; cleared when re-login completes.
         */
        val inProgress: AtomicBoolean = AtomicBoolean(false)
    }
}
