/*
 * Holds one shared composable lambda that takes a BoxScope receiver and a nullable argument and
 * draws nothing.
 */
package app.dropdown

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object CouponCardSingletons {
    val content: @Composable BoxScope.(Any?) -> Unit = {}
}
