/*
 * Builds every binding of the app through one Provider class: kind 0 goes to createService, where
 * variants 0 to 4 build the realtime database, a Handler, the DownloadService proxy, the REST
 * client and the HTTP client, and any other kind goes to createViewModel, where variants 0 to 7
 * build the screen view models. Service variants cast module to AppComponent and take dependencies
 * from its memoized providers; view-model variants cast it to ViewModelComponentImpl and reach the
 * same AppComponent through appComponent. An unknown variant throws AssertionError carrying the
 * number, and a module of the wrong type fails its cast.
 */
package app.di

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.download.DownloadService
import com.google.android.gms.internal.ads.Vk
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.common.internal.Preconditions
import dagger.hilt.internal.GeneratedComponent
import config.RemoteConfigSource
import visitedpage.VisitedPageRepositoryImpl
import database.RealtimeDatabase
import database.RealtimeDatabaseComponent
import database.RealtimeDatabaseException
import dburl.UrlParser
import usecase.SaveNewVisitedPageUseCase
import usecase.GetAdsBlockUseCase
import domain.ConfigStateUseCase
import usecase.DeleteSavedVideoUseCase
import usecase.GetAllSavedVideosUseCase
import usecase.SetUnReadMediaDownloadsNumberUseCase
import usecase.GetAllFamilyAppsUseCase
import usecase.GetAllVisitedPageUseCase
import usecase.DeleteAllVisitedPagesUseCase
import usecase.DeleteVisitedPageUseCase
import usecase.GetShouldShowFamilyAppsUseCase
import usecase.GetAllAppsAdsUseCase
import domain.HomePreferencesUseCase
import usecases.GetUnReadMediaDownloadsNumberUseCase
import usecase.SetVibrateOnDownloadCompleteUseCase
import usecase.GetSoundOnDownloadCompleteUseCase
import usecase.GetVibrateOnDownloadCompleteUseCase
import usecase.SetAdsBlockUseCase
import usecase.SetSoundOnDownloadCompleteUseCase
import usecase.GetMonetizationDataUseCase
import http.BuiltInConverter
import http.CallAdapterFactory
import http.DefaultCallAdapter
import http.FutureCallAdapter
import http.OptionalConverter
import http.RestClient
import http.RuntimePlatform
import http.ServiceInvocationHandler
import dagger.internal.Provider
import net.ClientBuilder
import net.HttpClient
import net.UrlBuilder
import netutil.NetDefaults
import platform.PlatformApp
import remote.AppsRemoteSource
import remote.ContentRemoteSource
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel
import elverix.downloadervideo.vymate.vimate.vimate.ui.MainViewModel
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Creates the binding selected by [variant]; [kind] 0 builds application-level objects,
 * any other kind builds view models.
 */
class ComponentProvider(
    val module: GeneratedComponent,
    val variant: Int,
    val kind: Int,
): Provider<Any> {

    /**
     * Builds a new object on every call; the caching of application objects comes from the
     * DoubleCheck wrappers in AppComponent.
     */
    override fun get(): Any =
        when(kind) {
            0 -> createService()
            else -> createViewModel()
        }

    private fun createService(): Any =
        when (variant) {
            0 -> {
                val app = PlatformApp.getInstance()
                app.checkNotDeleted()
                val url = app.options.databaseUrl ?: run {
                    app.checkNotDeleted()
                    if (app.options.projectId == null) {
                        throw RealtimeDatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
                    }
                    app.checkNotDeleted()
                    "https://" + app.options.projectId + "-default-rtdb.firebaseio.com"
                }
                synchronized(RealtimeDatabase::class.java) {
                    // Catches an empty configured databaseUrl, which the elvis fallback above
                    // keeps because it is not null.
                    if (TextUtils.isEmpty(url)) {
                        throw RealtimeDatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
                    }
                    val databaseComponent = app.get(RealtimeDatabaseComponent::class.java) as RealtimeDatabaseComponent
                    Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.")
                    val parsedUrl = UrlParser.parse(url)
                    if (!parsedUrl.path.isEmpty()) {
                        throw RealtimeDatabaseException(
                            "Specified Database URL '" + url +
                                "' is invalid. It should point to the root of a Firebase Database but it includes a path: " +
                                parsedUrl.path.toString()
                        )
                    }
                    // The database for the parsed repository info is the value of this branch, and
                    // so the object AppComponent memoizes.
                    databaseComponent.databaseFor(parsedUrl.repoInfo)
                }
            }
            // Bound to the looper of the thread that calls get(); on a thread without a looper
            // myLooper() returns null and the !! throws. Since AppComponent memoizes this
            // provider, the first caller's thread decides the looper for every later user.
            1 -> Handler(Looper.myLooper()!!)
            2 -> (module as AppComponent).let { component ->
                val retrofit = component.retrofitProvider.get() as RestClient
                if (!DownloadService::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // Type parameters are rejected on the service and every interface it extends
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(DownloadService::class.java)
                // Each visited interface adds its own super-interfaces to the queue, so the check
                // reaches the whole hierarchy; for a parent declared with a type parameter, the
                // message names that parent and then DownloadService as the interface it belongs
                // to.
                while (!deque.isEmpty()) {
                    val type = deque.removeFirst()
                    if (type.typeParameters.size != 0) {
                        val builder = StringBuilder("Type parameters are unsupported on ")
                        builder.append(type.name)
                        if (type != DownloadService::class.java) {
                            builder.append(" which is an interface of ")
                            builder.append(DownloadService::class.java.name)
                        }
                        throw IllegalArgumentException(builder.toString())
                    }
                    Collections.addAll(deque, *type.interfaces)
                }
                // With validateEagerly, each declared method goes through loadServiceMethod now
                // instead of on its first call; static methods are always skipped, and default
                // methods are skipped only when the platform has Java 8 types.
                if (retrofit.validateEagerly) {
                    val platform = RuntimePlatform.current
                    for (method in DownloadService::class.java.declaredMethods) {
                        if ((!platform.hasJava8Types || !method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                            retrofit.loadServiceMethod(method)
                        }
                    }
                }
                // Every call on the returned DownloadService is routed to a
                // ServiceInvocationHandler holding the REST client.
                Proxy.newProxyInstance(
                    DownloadService::class.java.classLoader,
                    arrayOf<Class<*>>(DownloadService::class.java),
                    ServiceInvocationHandler(retrofit)
                ) as DownloadService
            }
            3 -> (module as AppComponent).let { component ->
                val okHttpClient = component.okHttpClientProvider.get() as HttpClient
                val platform = RuntimePlatform.current
                val converterFactories = ArrayList<Any>()
                val callAdapterFactories = ArrayList<Any>()
                val urlBuilder = UrlBuilder()
                // The base URL is fixed; the check below needs its last path segment to be empty,
                // which its message equates with ending in a slash, so a value without the
                // trailing slash makes this branch throw.
                urlBuilder.parse(null, "https://www.default.com/")
                val baseUrl = urlBuilder.build()
                val pathSegments = baseUrl.pathSegments
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                }
                val callbackExecutor = platform.defaultCallbackExecutor()
                // Call adapter order: the custom list, empty here, first, then FutureCallAdapter
                // when Java 8 types exist, then the default adapter built on the platform callback
                // executor.
                val adapterFactories = ArrayList<Any>(callAdapterFactories)
                val defaultCallAdapter = DefaultCallAdapter(callbackExecutor)
                // Kept as 0 or 1 so it can size the converter list: with Java 8 types and no
                // custom converters the capacity is 0 + 1 + 1 = 2.
                val java8Types = if (platform.hasJava8Types) 1 else 0
                adapterFactories.addAll(
                    if (java8Types != 0) Arrays.asList<CallAdapterFactory>(FutureCallAdapter.instance, defaultCallAdapter)
                    else Collections.singletonList<CallAdapterFactory>(defaultCallAdapter)
                )
                val converters = ArrayList<Any>(converterFactories.size + 1 + java8Types)
                // Converter order: the built-in converter, enabled, always first, then custom
                // converters, none here, then OptionalConverter only with Java 8 types.
                val builtInConverter = BuiltInConverter()
                builtInConverter.enabled = true
                converters.add(builtInConverter)
                converters.addAll(converterFactories)
                converters.addAll(
                    if (java8Types != 0) Collections.singletonList<Any>(OptionalConverter.instance)
                    else Collections.emptyList<Any>()
                )
                // Both lists are wrapped unmodifiable before the REST client receives them.
                RestClient(
                    okHttpClient,
                    baseUrl,
                    Collections.unmodifiableList(converters),
                    Collections.unmodifiableList(adapterFactories)
                )
            }
            4 -> {
                // Variant 4: an HTTP client that retries on failure with a 15-second timeout,
                // which converts to 15000 ms.
                val builder = ClientBuilder()
                builder.retryOnFailure = true
                val unit = TimeUnit.SECONDS
                val sharedDefaults = NetDefaults.shared
                val toMillis = unit.toMillis(15L)
                // Bounds the millisecond value to the Int range and rejects zero before the
                // toInt() below, so that conversion cannot overflow.
                if (toMillis > 2147483647L) {
                    throw IllegalArgumentException("timeout" + " too large.")
                }
                if (toMillis == 0L) {
                    throw IllegalArgumentException("timeout" + " too small.")
                }
                builder.timeoutMillis = toMillis.toInt()
                HttpClient(builder)
            }
            else -> throw AssertionError(variant)
        }

    /**
     * Each call builds fresh use cases, and each use case gets its own repository or remote-source
     * wrapper; only the database, the memoized realtime database and the download service are
     * shared among them.
     */
    private fun createViewModel(): ViewModel =
        when (variant) {

            // Browser screen: saving visited pages goes through the database, and the ad-block
            // setting through a settings repository.
            0 -> (module as ViewModelComponentImpl).let { component ->
                BrowserViewModel(
                    SaveNewVisitedPageUseCase(VisitedPageRepositoryImpl(component.appComponent.getDatabase())),
                    GetAdsBlockUseCase(AppComponent.createSettingsRepository(component.appComponent)),
                )
            }

            // Three separate DownloadRepository instances, one per use case, all on the same
            // database and download service.
            1 -> (module as ViewModelComponentImpl).let { component ->
                DownloadsViewModel(
                    GetAllSavedVideosUseCase(AppComponent.createDownloadRepository(component.appComponent)),
                    DeleteSavedVideoUseCase(AppComponent.createDownloadRepository(component.appComponent)),
                    SetUnReadMediaDownloadsNumberUseCase(AppComponent.createDownloadRepository(component.appComponent)),
                )
            }

            2 -> (module as ViewModelComponentImpl).let { component ->
                FamilyAppsViewModel(
                    GetAllFamilyAppsUseCase(AppsRemoteSource(J1_2(component.appComponent.firebaseDatabaseProvider.get() as RealtimeDatabase))),
                )
            }

            // Each of the three history use cases wraps its own VisitedPageRepositoryImpl over the
            // one database.
            3 -> (module as ViewModelComponentImpl).let { component ->
                HistoryViewModel(
                    GetAllVisitedPageUseCase(VisitedPageRepositoryImpl(component.appComponent.getDatabase())),
                    DeleteVisitedPageUseCase(VisitedPageRepositoryImpl(component.appComponent.getDatabase())),
                    DeleteAllVisitedPagesUseCase(VisitedPageRepositoryImpl(component.appComponent.getDatabase())),
                )
            }

            // The three remote sources wrap the same memoized realtime database, and the two
            // preference use cases each get a new PreferenceRepository from
            // createAppConfigUseCase.
            4 -> (module as ViewModelComponentImpl).let { component ->
                HomeViewModel(
                    GetAllAppsAdsUseCase(ContentRemoteSource(Vk(
                        component.appComponent.firebaseDatabaseProvider.get() as RealtimeDatabase
                    ))),
                    GetAllFamilyAppsUseCase(AppsRemoteSource(J1_2(component.appComponent.firebaseDatabaseProvider.get() as RealtimeDatabase))),
                    HomePreferencesUseCase(component.appComponent.createAppConfigUseCase()),
                    ConfigStateUseCase(component.appComponent.createAppConfigUseCase()),
                    GetShouldShowFamilyAppsUseCase(AppsRemoteSource(J1_2(component.appComponent.firebaseDatabaseProvider.get() as RealtimeDatabase)))
                )
            }

            5 -> (module as ViewModelComponentImpl).let { component ->
                MainViewModel(GetUnReadMediaDownloadsNumberUseCase(AppComponent.createDownloadRepository(component.appComponent)))
            }

            // Six PreferenceRepository instances, one per getter or setter use case, each built by
            // createSettingsRepository.
            6 -> (module as ViewModelComponentImpl).let { component ->
                SettingsViewModel(
                    GetSoundOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component.appComponent)),
                    SetSoundOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component.appComponent)),
                    GetVibrateOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component.appComponent)),
                    SetVibrateOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component.appComponent)),
                    GetAdsBlockUseCase( AppComponent.createSettingsRepository(component.appComponent) ),
                    SetAdsBlockUseCase( AppComponent.createSettingsRepository(component.appComponent) ),
                )
            }
            // Splash screen: monetization data from the realtime database, plus the same
            // config-state use case the home screen builds.
            7 -> (module as ViewModelComponentImpl).let { component ->
                SplashViewModel(
                    GetMonetizationDataUseCase(J1_2(RemoteConfigSource(component.appComponent.firebaseDatabaseProvider.get() as RealtimeDatabase))),
                    ConfigStateUseCase(component.appComponent.createAppConfigUseCase())
                )
            }
            else -> throw AssertionError(variant)
        }
}
