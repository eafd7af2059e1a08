/*
 * Describes a pluggable module: its identity, an enabled flag, and attachment to a ModuleContext.
 */
package plugin

import core.ModuleContext

interface Module {
    fun getId(): String

    fun getName(): String

    fun isEnabled(): Boolean

    fun attach(context: ModuleContext)
}
