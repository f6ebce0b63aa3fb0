package managers

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's ApplicationComponentManager under its renamed name. */
class AppComponentHolder(supplier: ComponentSupplier) :
    GeneratedComponentManager<Any> by ApplicationComponentManager(supplier)
