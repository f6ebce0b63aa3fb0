/*
 * Holds the application-wide objects: five memoized providers, each a ComponentProvider with kind
 * 0 whose variant number picks what it builds, and factory methods that build repositories on each
 * call. The providers depend on one another through this component, so the first get() on
 * downloadServiceProvider also creates the REST client and the HTTP client. Every factory reads
 * the context from contextHolder and passes it to ProvidedChecks.requireProvided before using it.
 */
package app.di

import app.download.DownloadService
import app.support.ComponentFactory
import dagger.hilt.components.SingletonComponent
import checks.ProvidedChecks
import dagger.hilt.internal.GeneratedComponent
import entrypoint.RetainedComponentSource
import entrypoint.ServiceComponentSource
import dagger.internal.DoubleCheck
import repository.DownloadRepository
import repository.PreferenceRepository
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase

class AppComponent(
    val contextHolder: ComponentFactory
): SingletonComponent,
    RetainedComponentSource,
    ServiceComponentSource,
    GeneratedComponent,
    ApplicationEntryPoint {
    /**
     * Passed to every ComponentProvider, which casts it back to AppComponent to reach the other
     * providers.
     */
    val self = this

    val firebaseDatabaseProvider =
        DoubleCheck.provider<Any>(ComponentProvider(self, 0, 0))

    @JvmField val mainHandlerProvider =
        DoubleCheck.provider<Any>(ComponentProvider(self, 1, 0))

    val okHttpClientProvider =
        DoubleCheck.provider<Any>(ComponentProvider(self, 4, 0))

    /**
     * Variant 3 reads okHttpClientProvider and variant 2 reads retrofitProvider; DoubleCheck
     * defers each build until the first get(), so the field order does not need to follow this
     * chain.
     */
    val retrofitProvider =
        DoubleCheck.provider<Any>(ComponentProvider(self, 3, 0))

    val downloadServiceProvider =
        DoubleCheck.provider<Any>(ComponentProvider(self, 2, 0))

    /** Opens the shared database once, guarded by the database class lock. */
    fun getDatabase(): AppDatabase {
        val context = contextHolder.context
        ProvidedChecks.requireProvided(context)
        // The null test sits inside the lock, so callers racing on first use open only one
        // database; later calls find it set and skip the build.
        synchronized(AppDatabase::class.java) {
            if (AppDatabase.instance == null) {
                val applicationContext = context.applicationContext
                AppDatabase.instance = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "snapMate.db").build()
            }
        }
        return AppDatabase.instance!!
    }

    fun createAppConfigUseCase(): PreferenceRepository {
        val context = contextHolder.context
        ProvidedChecks.requireProvided(context)
        return PreferenceRepository(ComponentFactory(context, 9))
    }

    companion object {
        @JvmStatic
        fun createDownloadRepository(component: AppComponent): DownloadRepository {
            val database = component.getDatabase()
            val downloadService = component.downloadServiceProvider.get() as DownloadService
            val context = component.contextHolder.context
            ProvidedChecks.requireProvided(context)
            val factory = ComponentFactory(context, 7)
            val repository = DownloadRepository()
            repository.database = database
            repository.downloadService = downloadService
            repository.componentFactory = factory
            repository.dispatcher = Dispatchers.IO
            return repository
        }

        @JvmStatic
        fun createSettingsRepository(component: AppComponent): PreferenceRepository {
            val context = component.contextHolder.context
            ProvidedChecks.requireProvided(context)
            return PreferenceRepository(ComponentFactory(context, 8))
        }
    }
}
