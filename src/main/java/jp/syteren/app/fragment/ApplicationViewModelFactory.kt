/*
 * Builds a new ViewModelFactory on every call from the host activity's Application and
 * DependencyProvider.
 */
package jp.syteren.app.fragment

import di.DependencyProvider
import factory.ViewModelFactory

internal class ApplicationViewModelFactory(
    private val fragment: HomeFragment
): () -> ViewModelFactory {
    override fun invoke() = ViewModelFactory(fragment.requireActivity().application, DependencyProvider)
}
