/*
 * Shows a caption built from the worker's effective year and the given date, with the stamp
 * indicator for the same worker and action below it, in a column padded by one 8dp spacing unit.
 */
package app.home4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.HomeWorker

/** The worker's citizen card (its year and expiry date) over the stamp progress card. */
@Composable
fun WorkerCard(date: String, homeMainAction: HomeMainAction, homeWorker: HomeWorker) {
    Column(modifier = Modifier.padding(AppDimens.spacing(1))) {
        // When the effective year can't be formatted (null), an empty string fills the first
        // placeholder of worker_card_year, so the caption still shows the date.
        Text(
            text = stringResource(
                R.string.worker_card_year, homeWorker.formatEffectiveYearOfCitizenString() ?: "", date
            ),
            style = SunshineThemeAccessor.typography.caption,
        )
        CardStampIndicator(homeWorker, homeMainAction)
    }
}
