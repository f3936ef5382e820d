/*
 * Declares the app's Koin wiring: named qualifiers for three shared flows and a single-threaded
 * coroutine scope, a map from view-model class to binder factory, a map from view-model class to
 * binding inflater, and two modules that build the singletons from them. baseModule turns the two
 * maps into one BinderFactory, served under several types, and a ContentBinderRegistry.
 * extraModule creates the shared flows and the scope, and passes them, with location and token
 * providers, into one ApiSequencer, whose device-id and login-response flows start collecting in
 * that scope as soon as the sequencer is created. The exposed modules list wraps the declaration
 * held by AppModuleDeclaration.
 */
package app.dependencies

import android.content.SharedPreferences
import biometrics.BiometricKeystoreFacade
import api.ApiRequestRunner
import api.ApiSequencer
import api.LocalRepository
import api.Request
import app.communicate.CommunicateTokenProvider
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.contentbinding.ScreenViewModelBinder
import app.contentbinding.InternalBrowserControlViewModel
import app.contentbinding.InternalBrowserControlViewModelBinder
import app.contentbinding.WebViewBinder
import app.contentbinding.WebViewViewModel
import welbemex.tordelor.content.viewmodel.ContentBinderRegistry
import app.contentbinding.ContentPageBinder
import app.contentbinding.ContentViewModel
import app.contentbinding.NavigationMenuViewModel
import app.contentbinding.NavigationMenuViewModelBinder
import app.contentbinding.PageListViewModel
import app.contentbinding.ScreenViewModel
import app.contentbinding.SplashBinder
import app.contentbinding.SplashViewModel
import app.contentbinding.TabbedContentViewModelBinder
import bottomnav.BottomNavigationViewModel
import bottomnav.BottomNavigationViewModelBinder
import com.google.firebase.FirebaseApp
import content.ContentRequestErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import model.LoginUrl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.onClose
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import resources.ResourceProvider
import site.SiteRequestRepository
import url.KgoUrl
import urls.KgoUrlCreator
import welbemex.tordelor.location.LocationFetcher
import welbemex.tordelor.location.LocationProvider
import welbemex.tordelor.location.LocationRequestSession
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinderRegistry
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils
import org.koin.dsl.binds
import app.content.ConnectivityMessageViewBinder
import app.content.NavigationState
import app.content.OfflineContentViewModel
import core.ConnectivitySnackbar
import toolbar.ToolbarViewBinder
import toolbar.ToolbarViewModel
import usermenu.CloseUserMenuViewModel
import usermenu.CloseUserMenuViewModelBinder
import usermenu.SectionHeadingViewModel
import usermenu.UserMenuSectionHeadingViewModelBinder
import usermenu.UserMenuSectionLinkViewModel
import usermenu.UserMenuSectionLinkViewModelBinder
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import welbemex.tordelor.applock.AppLockUi
import welbemex.tordelor.applock.AppLockViewModel
import welbemex.tordelor.applock.AppSettings
import tordelor.plugin.FullscreenPluginViewModel
import welbemex.tordelor.databinding.FullscreenPluginBinding
import tordelor.plugin.FullscreenPluginViewModelBinder
import welbemex.tordelor.content.viewbinding.ViewBindingProvider
import app.contentbinding.ModuleViewModel
import app.contentbinding.ModuleViewModelBinder

/** The app's Koin modules; [modules] is what KoinStarter loads. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
object KoinModules {
    /** The path of the hello request that starts every session with the site. */
    const val HELLO_PATH = "/hello"

    /** Requests whose answers are hello answers (the sequencer's `newRequests`). */
    @JvmField
    val HELLO_REQUESTS = named("helloRequests")

    /** Login URLs to fetch. */
    @JvmField
    val LOGIN_URLS = named("loginUrls")

    /** Page state changes the page's script reports. */
    @JvmField
    val PAGE_STATE_CHANGES = named("pageStateChanges")

    /** One coroutine at a time: the API sequencer's state is changed only from this scope. */
    @JvmField
    val APP_SCOPE = named("appScope")

    /** Each view model class with the factory of its binder. */
    private val binders: Map<Class<*>, () -> Any> = mapOf(
        // Toolbar, user menu and offline messages
        ToolbarViewModel::class.java to { ToolbarViewBinder() },
        SectionHeadingViewModel::class.java to { UserMenuSectionHeadingViewModelBinder() },
        UserMenuSectionLinkViewModel::class.java to { UserMenuSectionLinkViewModelBinder() },
        CloseUserMenuViewModel::class.java to { CloseUserMenuViewModelBinder() },
        OfflineContentViewModel::class.java to { ConnectivityMessageViewBinder() },
        NavigationState::class.java to { ConnectivitySnackbar.Binder() },
        // The screen, its tabs, pages, bottom navigation and drawer
        ScreenViewModel::class.java to { ScreenViewModelBinder() },
        SplashViewModel::class.java to { SplashBinder() },
        PageListViewModel::class.java to { TabbedContentViewModelBinder() },
        ContentViewModel::class.java to { ContentPageBinder() },
        BottomNavigationViewModel::class.java to { BottomNavigationViewModelBinder() },
        NavigationMenuViewModel::class.java to { NavigationMenuViewModelBinder() },
        // Plugins: the full-screen plugin view
        FullscreenPluginViewModel::class.java to { FullscreenPluginViewModelBinder() },
        // Web pages and the in-app browser's control bar
        WebViewViewModel::class.java to { WebViewBinder() },
        InternalBrowserControlViewModel::class.java to { InternalBrowserControlViewModelBinder() },
        // The main screen (activity_module)
        ModuleViewModel::class.java to { ModuleViewModelBinder() },
    )

    /** Each view model class with its own layout, and the inflater of its binding. */
    private val inflaters: Map<Class<*>, (LayoutInflater, ViewGroup, Boolean) -> ViewBinding> = mapOf(
        // A plugin's native content in a tab's page.
        FullscreenPluginViewModel::class.java to FullscreenPluginBinding::inflate
    )

    /**
     * Definitions for resources and view binding; a view model's class is the key that selects
     * both its binder factory and, when it has its own layout, its binding inflater.
     */
    @JvmField
    val baseModule: Module = module {
        // ResourceProviderDefinition resolves the Context registered with Koin and wraps its
        // Resources; the cast only adapts the Java lambda to Koin's Definition type.
        single<ResourceProvider>(definition = ResourceProviderDefinition.INSTANCE as Definition<ResourceProvider>)
        // binds adds secondary types to this one single, so requests for BinderFactory,
        // ViewModelBinderRegistry and ViewModelBinderUtils all return the same instance built from
        // the binders map.
        single { BinderFactory(binders) } binds arrayOf(ViewModelBinderRegistry::class, ViewModelBinderUtils::class)
        // Resolves to the existing BinderFactory single rather than creating another one, so view
        // binding and binder lookup share one factory.
        single<ViewBindingProvider> { get<BinderFactory>() }
        // Both arguments are lazy, so the inflaters wrapper is built and ViewModelBinderUtils is
        // resolved only when the registry first reads them, not when the registry itself is
        // created.
        single { ContentBinderRegistry(lazy { ContentBinderRegistry.Inflaters(inflaters) }, lazy { get<ViewModelBinderUtils>() }) }
    }

    /**
     * Long-lived services: the app scope, repositories, location, the three shared flows, the API
     * sequencer, push tokens, activity tracking and the app lock.
     */
    @JvmField
    val extraModule: Module = module {
        // limitedParallelism(1) lets at most one coroutine run on Default at a time, and
        // SupervisorJob keeps one failing child from cancelling its siblings; onClose cancels the
        // whole scope, stopping the sequencer's collections, when Koin closes this definition.
        single(APP_SCOPE) { CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1)) } onClose { it?.cancel() }
        single { SiteRequestRepository() }
        single { ContentRequestErrorHandler() }
        single { LocationProvider(androidContext()) }
        // replay = 1 keeps the last hello request, so a collector that subscribes after the emit
        // still receives it.
        single(HELLO_REQUESTS) { MutableSharedFlow<Request>(replay = 1) }
        // No replay here or on the next flow, so a value emitted while nothing collects is dropped
        // rather than kept.
        single(LOGIN_URLS) { MutableSharedFlow<LoginUrl>() }
        single(PAGE_STATE_CHANGES) { MutableSharedFlow<KgoUrl>() }
        // Koin creates this single on first request, and the also block then starts both
        // collections once, in APP_SCOPE, where they run until that scope is cancelled.
        single {
            val context = androidContext()
            // Preferences are fetched once here and captured by the LocalRepository factory passed
            // below, so every repository it creates shares them.
            val preferences = DefaultPreferencesProvider.INSTANCE.invoke() as SharedPreferences
            val helloRequests = get<MutableSharedFlow<Request>>(HELLO_REQUESTS)
            val tokens = get<CommunicateTokenProvider>()
            // Wraps a reference to getToken on the resolved CommunicateTokenProvider and casts it
            // to a suspend function that may return null.
            val deviceIdProvider = DeviceIdProvider(1, tokens, CommunicateTokenProvider::class.java, "getToken",
                "getToken(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0) as suspend () -> String?
            val locationProvider = get<LocationProvider>()
            // Arguments are positional, so their order must match ApiSequencer's constructor, and
            // each unqualified get() resolves by the type expected at that position. The hello
            // lambda emits a Request for HELLO_PATH with no parameters into the replaying flow,
            // and the device-id lambda turns a null token into an empty string.
            ApiSequencer(
                context,
                get(APP_SCOPE),
                get(),
                ApiRequestRunner { KgoUrlCreator.getBaseUrl!!.invoke() },
                LocationFetcher(),
                get(),
                get<MutableSharedFlow<LoginUrl>>(LOGIN_URLS),
                helloRequests,
                get<MutableSharedFlow<KgoUrl>>(PAGE_STATE_CHANGES),
                { source, maxAge -> LocationRequestSession(locationProvider, source, maxAge, System::currentTimeMillis, NoLocationFallback) },
                get(),
                { LocalRepository(preferences) },
                { helloRequests.emit(Request(HELLO_PATH, emptyMap())) },
                { deviceIdProvider().orEmpty() }
            ).also { sequencer ->
                // At start the sequencer asks for the device id (the push token) and keeps it.
                sequencer.deviceIdFlow.launchIn(get<CoroutineScope>(APP_SCOPE))
                // The login URLs are fetched from the start, so each login's answer comes through.
                sequencer.hasLoginResponse.launchIn(get<CoroutineScope>(APP_SCOPE))
            }
        }
        single {
            val context = androidContext()
            // The FirebaseApp lookup runs each time the lambda is called and yields null when no
            // app is initialised for this context.
            CommunicateTokenProvider({ FirebaseApp.getApps(context).firstOrNull() }, AppPreferencesProvider.INSTANCE as () -> SharedPreferences)
        }
        // Gets the Application, not the context, so activity lifecycle callbacks can be registered
        // on it.
        single { ActivityLifecycleMonitor(androidApplication()) }
        single {
            // The app lock runs on its own main-thread scope, separate from APP_SCOPE; the onClose
            // below cancels it through AppLockUi's scope.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            val keyManager = BiometricKeystoreFacade()
            val preferences = AppPreferencesProvider.INSTANCE as () -> SharedPreferences
            // The settings flow is built once from the preferences, in the lock's scope, and the
            // same flow goes to both the view model and the UI.
            val settings = AppSettings.flow(preferences(), scope)
            // The same keyManager instance is handed to the view model and the UI, so both work
            // with one keystore facade; the last get() resolves by type.
            AppLockUi(AppLockViewModel(settings, preferences, keyManager), scope, keyManager, settings, get())
        } onClose { it?.scope?.cancel() }
    }

    /**
     * The cast adapts the Java declaration object to Koin's ModuleDeclaration so module() can run
     * it.
     */
    @JvmField
    val modules: List<Module> = listOf(module(moduleDeclaration = AppModuleDeclaration.INSTANCE as ModuleDeclaration))
}
