/*
 * Shows an announcement detail inside a titled Compose view and wires the screen's four actions.
 * The detail state comes from a query keyed by the id in the navigation arguments and is collected
 * as Compose state, so emissions redraw the screen. A downloaded PDF opens in an external viewer.
 * Links open either in an in-app web view or in a browser. A store reference navigates to store
 * detail with a pop-up transition. Phone numbers go to callPhone.
 */
package jp.syteren.presentation.view.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.announcement.Content as AnnouncementDetailScreen
import app.coupon.ui2.createTitledComposeView
import app.navigation.compose.NavTransition
import browser.openInBrowser
import dependency.InfoDependency
import app.ui.args.DetailInfoFragmentArgs
import app.ui.args.DetailActions
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.presentation.view.core.fragment.SunshineWebViewFragment
import navigation.navigateFromFragment
import util.callPhone
import util.showAppNotFound
import viewmodel.BaseViewModel
import viewmodel.InfoViewModel

class DetailInfoFragment : Fragment() {
    private val viewModel: InfoViewModel by activityViewModels {
        BaseViewModel.Factory {
            // The factory runs only when the activity has no InfoViewModel yet, so a later
            // fragment with a different isPickup value reuses the instance built with the first
            // value.
            val pickup = navArgs<DetailInfoFragmentArgs>().value.isPickup
            InfoViewModel(requireActivity().application, InfoDependency(pickup))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createTitledComposeView(true, " ") {
            val args: DetailInfoFragmentArgs by navArgs()
            AnnouncementDetailScreen(
                viewModel.infoUseCase.get().query.createDetailRequest(args.id).store.collectAsState().value,
                InfoDetailAction(
                    { url: String ->
                        viewModel.infoUseCase.get().command.downloadPdf(url) {
                            { uri: Uri? -> val activity: Activity = this
                                // The callback runs with an Activity receiver, which is kept for
                                // the not-found message. A null URI means there is nothing to
                                // show, so nothing happens.
                                if (uri != null) {
                                    // Hand the downloaded PDF to an external viewer with read access to the URI
                                    Intent(Intent.ACTION_VIEW)
                                        .apply { flags = Intent.FLAG_GRANT_READ_URI_PERMISSION }
                                        .setDataAndType(uri, "application/pdf")
                                        ?.let { intent ->
                                            runCatching { startActivity(intent) }
                                                .onFailure { showAppNotFound(activity) }
                                        }
                                }
                            }
                        }
                    },
                    { it: String ->
                        if (!SunshineWebViewFragment.canOpenInApp(requireContext(), it)) {
                            // Links the in-app web view reports it cannot handle go to an external
                            // browser.
                            openInBrowser(requireContext(), it)
                        } else {
                            // The other links navigate to the in-app web view, with the URL passed
                            // as WebViewArgs.
                            DetailActions.toWebViewWithChrome(WebViewArgs(webViewUrl = it)).navigateFromFragment(this)
                        }
                    },
                    { storeId: Int ->
                        DetailActions.toInfoStoreDetail(storeId, args.isPickup)
                            .navigateFromFragment(this, NavTransition.POP_UP)
                    },
                    this::callPhone,
                ),
            )
        }
    }
}
