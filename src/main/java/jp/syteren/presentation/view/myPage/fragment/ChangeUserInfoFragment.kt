package jp.syteren.presentation.view.myPage.fragment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dropdown.RegisterContent
import jp.syteren.domain.entity.myPage.R
import navigation2.ChangeUserInfoFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.theme.AppDimens

class ChangeUserInfoFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase

        // Null until userInfoFlow emits, so initialUser is null before the user info loads.
        val userInfo by useCase.userInfoFlow.collectAsState(null)

        val initialUser = userInfo?.data?.user?.convert()
        val form = useCase.registerUserInfoState.flow.collectAsState().value
        // `!=` calls equals, so this compares by value only if the converted user type defines
        // equals. While userInfo is still null, initialUser is null. The button is enabled only
        // for a form that differs from the loaded user.
        val changeUserInfo = initialUser != form.valueProvider()

        // Scrolls vertically, so the form stays reachable when it is taller than the screen. The
        // action's result carries the server's field errors.
        RegisterContent(
            buttonText = stringResource(R.string.update_button),
            inputEntity = form,
            fullWidthButton = changeUserInfo,
            registerAction = useCase.registerUserInfoAction.stateFlow.collectAsState().value,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimens.spacing(2), vertical = AppDimens.spacing(5)),
            shouldFocusOnHeader = false,
        )
    }

    override val titleId: Int = R.string.change_user_info_title

    override fun showWebPage() {
        navigateFromFragment(
            ChangeUserInfoFragmentDirections.actionToMyPage(true),
            this,
            NavTransition.XML
        )
    }
}
