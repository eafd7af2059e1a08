/*
 * Abstract base that merges the store-detail command behavior of StoreDetailCommandImpl with
 * StoreCoreUseCase's Command contract, whose commands take an Activity.
 */
package app.store.query

import android.app.Activity
import android.content.Context
import app.store.StoreDetailCommandImpl
import app.store.search.StoreCoreUseCase
import kotlinx.coroutines.CoroutineScope

abstract class StoreListBase(
    private val context: Context,
    private val coroutineScope: CoroutineScope
): StoreDetailCommandImpl(context, coroutineScope), StoreCoreUseCase.Command<(Activity) -> Unit>
