/*
 * Lays out the user-info registration screen as a scrollable, horizontally padded column. The
 * column holds a title and then RegisterContent. The form input and register action are passed
 * straight through to RegisterContent, together with the submit label.
 */
package app.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.dropdown.RegisterContent
import app.state.InputSource
import app.state.IOActionEntity
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest

@Composable
fun RegisterUserInfoContent(inputEntity: InputSource<RegisterUserInfoRequest>, registerAction: IOActionEntity<Any>) {
    // fillMaxSize comes before verticalScroll, so the scroll viewport is bounded by the available
    // space while the form inside can grow taller and scroll.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = AppDimens.spacing(2), vertical = 0.dp)
        .verticalScroll(rememberScrollState())) {
        // The top gap uses the same spacing(2) as the horizontal padding, because the column's own
        // vertical padding is zero.
        Spacer(modifier = Modifier.size(AppDimens.spacing(2)))
        Text(text = stringResource(R.string.register_user_info_title), style = SunshineThemeAccessor.typography.title)
        // RegisterContent receives shouldFocusOnHeader = false on this screen; the submit label and action
        // are passed in from here.
        RegisterContent(buttonText = stringResource(R.string.register_user_info_submit), inputEntity = inputEntity, registerAction = registerAction, shouldFocusOnHeader = false)
    }
}
