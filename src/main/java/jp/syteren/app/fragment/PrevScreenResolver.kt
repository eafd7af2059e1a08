/*
 * Adapts a suspend block that takes Any so that it accepts a MainActivityControlType, passing each
 * value through unchanged.
 */
package jp.syteren.app.fragment

import jp.syteren.domain.entity.core.type.MainActivityControlType

internal class PrevScreenResolver(
    private val block: suspend (Any) -> Unit
) : suspend (MainActivityControlType) -> Unit {
    override suspend fun invoke(controlType: MainActivityControlType) {
        block(controlType)
    }
}
