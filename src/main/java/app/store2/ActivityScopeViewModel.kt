package app.store2

import android.app.Activity
import android.content.Context
import app.navigation2.NavDependencies
import app.store.query.StoreListBase
import kotlinx.coroutines.CoroutineScope

/// Activity を受け取る処理のコマンド
class ActivityScopeViewModel(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : StoreListBase(context, coroutineScope),
    NavDependencies.Command<(Activity) -> Unit>
