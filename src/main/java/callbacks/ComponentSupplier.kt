package callbacks

import android.app.Application
import app.di.AppComponent
import app.support.ComponentFactory

/** Builds the application component on first use. */
class ComponentSupplier(@JvmField val app: Application, @JvmField val kind: Int) :
    dagger.hilt.android.internal.managers.ComponentSupplier {
    override fun get(): Any = AppComponent(ComponentFactory(app, 6))
}
