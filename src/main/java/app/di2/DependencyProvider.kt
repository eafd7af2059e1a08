/*
 * Declares a single-method contract for handing out one dependency value.
 */
package app.di2

/**
 * 依存関係解決コンテナ
 */
interface DependencyProvider<Dependency> {
    fun get(): Dependency
}
