/*
 * Singleton factory that returns a new Compose Int state, starting at 0, on every call.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** 初期値 0 の状態を作る。 */
internal object EmptyFishStateFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
