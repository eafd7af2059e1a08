/*
 * Singleton Int callback that ignores its argument and does nothing.
 */
package jp.syteren.app.fragment

/** InfoDetailAction に渡す何もしない処理。 */
internal object NoOpIntAction : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
