/*
 * Lets ViewModelProvider create view models from a class-keyed map of Dagger providers, so view
 * models with injected constructors can be built through it.
 */
package com.sysarel.fleetapi.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds view models from the providers Dagger binds by class; without a provider for the class
 * itself, the first one bound for a subclass of it is used, and with none an exception is thrown.
 */
class ViewModelFactory<T> @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // An exact key wins. The fallback scans entries in the map's iteration order, so if
        // several bound classes extend modelClass, that order decides which is used. For example,
        // asking for ViewModel::class.java with only VideoVerificationViewModel bound gives that
        // provider.
        val provider = viewModels[modelClass]
            ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // The cast is unchecked because of erasure. It holds as long as each provider yields an
        // instance of its key class, which the lookup has made assignable to modelClass.
        return provider.get() as VM
    }
}
