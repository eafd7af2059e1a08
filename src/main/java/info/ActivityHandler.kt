/*
 * Extends StoreDetailCommandImpl with the same context and scope and implements
 * InfoUseCase.Command, with Activity-receiver lambdas as its type argument.
 */
package info

import android.app.Activity
import android.content.Context
import app.info2.InfoUseCase
import app.store.StoreDetailCommandImpl
import kotlinx.coroutines.CoroutineScope

class ActivityHandler(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : StoreDetailCommandImpl(context, coroutineScope),
    InfoUseCase.Command<Activity.() -> Unit>
