/*
 * Supplies a thread-local random source as this module's provider of randomness.
 */
package app.ui.base

import platform.BaseModule
import random.RandomSource
import app.util.random.ThreadLocalRandomSource

open class AppModule : BaseModule() {
    override fun createProvider(): RandomSource = ThreadLocalRandomSource()
}
