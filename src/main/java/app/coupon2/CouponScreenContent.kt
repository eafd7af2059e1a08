package app.coupon2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import jp.co.my.sunshine.city.R
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

/// クーポン画面の各Composable
object CouponScreenContent {

    /// ヘッダーのComposable
    val headerLambda: @Composable LazyGridItemScope.() -> Unit = {
        val _z0 = stringResource(R.string.coupon_list_header)
        val _style = SunshineThemeAccessor.typography.captionHeader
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
