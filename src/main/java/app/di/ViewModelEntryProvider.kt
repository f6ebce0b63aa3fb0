package app.di

import dagger.internal.Provider

/** The view-model provider of [component] for one ComponentProvider variant. */
class ViewModelEntryProvider(component: ViewModelComponentImpl, variant: Int, kind: Int) :
    Provider<Any> by ComponentProvider(component, variant, kind)
