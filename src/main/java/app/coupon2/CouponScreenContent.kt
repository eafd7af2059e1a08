package app.coupon2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.CommonStrings
import app.theme.AppDimens
import app.theme.AppTheme

/// クーポン画面の各Composable
object CouponScreenContent {

    /// ヘッダーのComposable
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        val _z0 = stringResource(CommonStrings.couponHeader)
        val _style = AppTheme.typography.header
        Text(
            text = _z0,
            modifier = Modifier
                .padding(
                    start = AppDimens.spacing(1),
                    bottom = AppDimens.spacing(1)
                ),
            style = _style,
        )
    }

    /// 何も描画しないComposable
    val contentLambda: @Composable BoxScope.() -> Unit = {
    }
}
