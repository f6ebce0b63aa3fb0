package factories

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory

/** The view-model keys and component builder; get() hands them to Hilt's InternalFactoryFactory. */
class ViewModelFactories(
    val keys: Map<Class<*>, Boolean>,
    val kind: Int,
    val builder: ViewModelComponentBuilder,
) {
    fun get(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder)
}
