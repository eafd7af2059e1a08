/*
 * Singleton String callback that ignores its argument and does nothing.
 */
package jp.syteren.app.fragment

/** InfoDetailAction に渡す何もしない処理。 */
internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
