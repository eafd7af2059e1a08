/*
 * A Plugin holding an enabled flag, false until the class changes it.
 */
package app.crash

import plugin.Plugin

/**
 * クラッシュに関する状態を持つ[Plugin]
 */
class CrashState : Plugin {
    var enabled: Boolean = false
        private set

    companion object
}
