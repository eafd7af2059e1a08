package app.storedetail2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dropdown.ButtonWithContent
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.store.response.StoreDetail
import store.CitizenServiceContent

/**
 * The citizen service in use at a store: its card, and below it the launch button. While [isBusy]
 * (no stamp result known) the launch takes the caller's fallback.
 */
@Composable
fun StoreDetailDialog(storeDetail: StoreDetail?, isBusy: Boolean, onLaunchClicked: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(AppDimens.spacing(2)),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(2)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card scrolls; the launch button stays in view below it.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(storeDetail?.name.orEmpty(), style = SunshineThemeAccessor.typography.title)
            storeDetail?.citizenService?.let { CitizenServiceContent(it, true) }
        }
        ButtonWithContent(stringResource(R.string.citizen_service_launch), onClick = onLaunchClicked)
    }
}
