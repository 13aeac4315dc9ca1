/*
 * Declares one Koin module that builds a HomeViewModel through Koin's viewModel factory. @JvmField
 * exposes it as a plain static list for Java callers.
 */
package di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import viewmodel.HomeViewModel

/**
 * The Koin modules the application loads at start: the view model HomeFragment asks for.
 */
object AppModules {
    @JvmField
    val modules: List<Module> = listOf(module {
        viewModel { HomeViewModel() }
    })
}
