/*
 * Builds view-model components from the app and retained components given at construction; the
 * setters return this same builder, so calls can chain.
 */
package builders

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.RetainedComponentImpl
import app.di.ViewModelComponentImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** Hilt's view-model component builder: each build gives a new ViewModelComponentImpl (it takes no handle or lifecycle). */
class ComponentBuilder(
    val appComponent: AppComponent,
    val kind: Int,
    val retainedComponent: RetainedComponentImpl,
) : ViewModelComponentBuilder {
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponentImpl = ViewModelComponentImpl(appComponent, retainedComponent)

    companion object {
        // One object shared by every builder, created when the companion is loaded.
        @JvmField
        val shared = Any()
    }
}
