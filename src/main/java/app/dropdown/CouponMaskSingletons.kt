/*
 * Holds two shared composable lambdas that both render nothing.
 */
package app.dropdown

import androidx.compose.runtime.Composable

object CouponMaskSingletons {
    val previewContent: @Composable () -> Unit = {}
    val maskContent: @Composable () -> Unit = {}
}
