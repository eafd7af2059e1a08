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
import form.RegisterContent
import jp.syteren.domain.entity.myPage.R
import navigation2.ChangeUserInfoFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import theme.spacing

class ChangeUserInfoFragment : ComposeTitledFragment() {

    @Composable
    override fun BoxScope.CreateBody() {
        val useCase = viewModel.useCase

        // Null until userInfoFlow emits, so initialUser is null before the user info loads.
        val userInfo by useCase.userInfoFlow.collectAsState(null)

        val initialUser = userInfo?.data?.user?.convert()
        // `!=` calls equals, so this compares by value only if the converted user type defines
        // equals. While userInfo is still null, initialUser is null.
        val changeUserInfo =
            initialUser != useCase.registerUserInfoState.formState().collectAsState().value.input()
        // Button enablement looks only at the passcode field, not at the other form fields.
        val isButtonEnabled = useCase.validatePasscode(
            useCase.registerUserInfoState.formState().collectAsState().value.input().passcode
        )

        // Scrolls vertically, so the form stays reachable when it is taller than the screen.
        RegisterContent(
            text = stringResource(R.string.update_button),
            userInfo = useCase.registerUserInfoState.formState().collectAsState().value,
            changeUserInfo = changeUserInfo,
            validationState = useCase.registerValidation.validator().collectAsState().value,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = spacing(2), vertical = spacing(5)),
            isButtonEnabled = isButtonEnabled,
        )
    }

    override val titleId: Int = R.string.change_user_info_title

    override fun showWebPage() {
        navigateFromFragment(
            ChangeUserInfoFragmentDirections.factory(true),
            this,
            NavTransition.XML
        )
    }
}
