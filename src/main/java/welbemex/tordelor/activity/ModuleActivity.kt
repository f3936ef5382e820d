/*
 * Hosts the app's module screen. It takes the dependency graph from the application object, and
 * when a pipeline is first seen it wires that pipeline's flows into the pipeline's own coroutine
 * scopes. On every creation it binds the module layout and a connectivity snackbar through binders
 * looked up by view-model class. It sends incoming intents to the app-link handler as a KgoUrl
 * content request. Activity results and back presses go to the graph's view-model store and state
 * repository, and onResume uses manifest meta-data to decide whether to start the cookie cleanup
 * service.
 */
package welbemex.tordelor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import welbemex.tordelor.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.content.AppLinkHandler
import core.AuthEventAction
import core.AuthEventFollowUpAction
import core.ConfigModuleCombiner
import core.ConnectivitySnackbar
import app.content.NavigationState
import app.content.ContentInitializer
import app.content.ContentRequest
import core.EventTargetAction
import core.EventTargetSelector
import core.EventTypeAction
import core.EventTypeSelector
import app.content.HandleAppLinkAction
import core.NavigationStateCombiner
import core.PipelineEventWatcher
import core.PipelineFlowProducer
import core.PipelineRefreshJob
import core.PipelineStateWatcher
import core.SessionChangeAction
import core.SessionContentCombiner
import core.SynchronizerEventAction
import core.SynchronizerSourceAction
import core.SynchronizerSourceFlow
import core.SynchronizerStartJob
import core.SynchronizerStoreAction
import core.SynchronizerUpdateAction
import core.ToolbarConfigAction
import core.ToolbarContentAction
import core.ToolbarContentCombiner
import core.ToolbarUpdateJob
import core.UserSiteCombiner
import core.UserStateAction
import app.dependencies.DependenciesHolder
import app.dependencies.EntryPointDependencies
import app.contentbinding.ModuleViewModel
import url.KgoUrl
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import site.SiteRequest
import welbemex.tordelor.application.TordelorApplication
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.cookies.AppExitCookieCleanupService
import welbemex.tordelor.databinding.ActivityModuleBinding
import welbemex.tordelor.databinding.ConnectivitySnackbarBinding
import org.koin.android.ext.android.inject
import permissions.PermissionCallbacks
import permissions.PermissionRequester
import toolbar.ToolbarViewModel
import urls.KgoUrlCreator

class ModuleActivity : AppCompatActivity() {

    /**
     * Resolved on first access from the application object; the cast throws if the process runs a
     * different Application class.
     */
    private val appComponent: EntryPointDependencies by lazy {
        DependenciesHolder.INSTANCE.getDependencies(application as TordelorApplication)
    }

    private val bindingFactories: BinderFactory by inject()

    /**
     * Lazy, so it is read only after appComponent exists; mainComponent always returns that same
     * graph, so this object is the one the graph holds.
     */
    private val viewModel by lazy { mainComponent.navigationState }

    /**
     * Built on the first show or dismiss call, which only the toolbar observer makes after
     * setContentView, so android.R.id.content and the bottom_navigation anchor already exist.
     */
    private val snackbar: BaseTransientBottomBar<*> by lazy {
        val binding = ConnectivitySnackbarBinding.inflate(layoutInflater)

        // The binder is chosen by the runtime class of viewModel; a class with no registered
        // factory throws here rather than showing an unbound snackbar.
        val binderFactory = bindingFactories.factories[viewModel::class.java]
            ?: throw Exception("Unhandled ViewModel type: ${viewModel::class.java}, actual ViewModel: ${viewModel}")
        (binderFactory.invoke() as ViewModelBinder<ConnectivitySnackbarBinding, NavigationState>)
            .bind(lifecycleScope, binding, viewModel)

        val parent = findViewById<ViewGroup>(android.R.id.content)
        ConnectivitySnackbar(
            parent.context,
            parent,
            binding.root,
            ConnectivitySnackbar.ContentCallback(binding.root)
        ).apply {
            // Zero padding and an indefinite duration keep the bar flush and on screen until the
            // toolbar-visibility observer dismisses it.
            view.setPadding(0, 0, 0, 0)
            duration = BaseTransientBottomBar.LENGTH_INDEFINITE
            setAnchorView(R.id.bottom_navigation)
        }
    }

    val mainComponent: EntryPointDependencies
        get() = appComponent

    /**
     * Turns an intent into at most one app-link request. A URI in the intent data is used only
     * when the intent also has an action; otherwise the "url" string extra is tried. A null
     * intent, or one with neither source, launches nothing.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // Checked before any URL is read, so even an intent with no URL throws when
            // KgoUrlCreator has no base or app URL.
            if (KgoUrlCreator.getBaseUrl == null || KgoUrlCreator.getAppUrl == null) {
                throw Exception("KgoUrlCreator.init() must be called before calling create()")
            }

            var urlObject: KgoUrl? = null

            it.data?.let { data ->

                if (it.action != null) {
                    urlObject = KgoUrlCreator.create(data.toString())
                    urlObject?.let { url ->
                        if (url.parameters?.containsKey("_renvitro_type") != true) {
                            url.setParameter(
                                "_renvitro_type",
                                "internal"
                            )
                        }

                        // Only the last value of a repeated parameter counts: values ["x",
                        // "current"] give "current", which is replaced by internal, as a missing
                        // or empty value would be.
                        val navigationParent =
                            url.queryParameters()["_renvitro_navigationparent"]?.let { values -> values.lastOrNull() }
                        if (navigationParent.isNullOrEmpty() || navigationParent == "current") {
                            url.setParameter(
                                "_renvitro_navigationparent",
                                "internal"
                            )
                        }
                    }
                }
            }

            // The extra is a fallback, read only when there was no data, the action was null, or
            // create returned null.
            if (urlObject == null) {
                it.getExtras()?.let { extras ->
                    extras.getString("url")?.let { deepLinkUrlString ->
                        urlObject = KgoUrlCreator.create(deepLinkUrlString)
                    }
                }
            }

            urlObject?.let { url ->
                val appLinkHandler = mainComponent.appLinkHandler
                // A URL with no title gets an empty SiteRequest title; the request runs on the
                // handler's scope rather than this activity's lifecycleScope.
                val request = ContentRequest(url, SiteRequest(url.getTitle() ?: ""))
                appLinkHandler.scope.launch(block = HandleAppLinkAction(appLinkHandler, url, request, null))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is dispatched to the shared view-model store
        // after the framework has seen it.
        mainComponent.viewModelStore.dispatch(ActivityResult(requestCode, resultCode, data))
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back reaches super only when canGoBack returns false; when it returns true, the press is
        // not passed on and the activity stays.
        if (!mainComponent.stateRepository.canGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The notification permission exists only from API 33; it is requested on each creation
        // while not granted, with no grant or denial callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionRequester.request(
                    this,
                    permission,
                    PermissionCallbacks(null, null)
                )
            }
        }

        // The content pipeline is wired up only once, even when the activity is recreated
        val pipeline = mainComponent.modulePipeline
        // compareAndSet lets only the first caller run this block, so a recreated activity or a
        // second instance never adds duplicate collectors to the pipeline's scopes.
        if (pipeline.started.compareAndSet(false, true)) {
            val synchronizer = pipeline.synchronizer
            // The synchronizer's job and collectors all run in synchronizer.scope, apart from
            // pipeline.scope used further down.
            val syncScope = synchronizer.scope
            syncScope.launch(block = SynchronizerStartJob(synchronizer, null))
            // distinctUntilChanged drops consecutive equal sources, so the action runs only on a
            // real change; liveState below is filtered the same way.
            SynchronizerSourceFlow(synchronizer.source).distinctUntilChanged()
                .onEach(SynchronizerSourceAction(synchronizer, null))
                .launchIn(syncScope)
            synchronizer.events.onEach(SynchronizerEventAction(synchronizer, null)).launchIn(syncScope)
            // pendingWork is collected with no action attached, only so that flow keeps running in
            // the sync scope.
            synchronizer.pendingWork.launchIn(syncScope)
            synchronizer.store.liveState.asFlow().distinctUntilChanged()
                .onEach(SynchronizerStoreAction(synchronizer, null))
                .launchIn(syncScope)
            synchronizer.updates.onEach(SynchronizerUpdateAction(synchronizer, null)).launchIn(syncScope)

            val scope = pipeline.scope
            scope.launch(block = ContentInitializer(pipeline, null))
            val api = pipeline.api
            api.session.filterNotNull()
                .onEach(SessionChangeAction(pipeline, null))
                .launchIn(scope)
            api.authEvents.onEach(AuthEventAction(pipeline, null))
                .onEach(AuthEventFollowUpAction(pipeline, null))
                .launchIn(scope)
            // combine emits only once a non-null session and a current content value both exist,
            // then again whenever either changes.
            combine(api.session.filterNotNull(), pipeline.currentContent, SessionContentCombiner(pipeline, null))
                .launchIn(scope)
            scope.launch(block = PipelineRefreshJob(pipeline, null))

            val siteState = api.siteState
            val userState = api.userState
            // User and site states are paired first, and that pair is then combined with the
            // navigator's page URLs to feed the toolbar view model.
            val userSiteStates = combine(userState, siteState, UserSiteCombiner(3, null))
            val navigationStates = combine(
                pipeline.navigator.pageUrls.asFlow(),
                userSiteStates,
                NavigationStateCombiner(3, null)
            )
            // Created once per pipeline start; only the collectors and the job launched in this
            // block hold it.
            val toolbar = ToolbarViewModel(
                pipeline.isDarkFlow,
                pipeline.menu.navigationMenuAction,
                navigationStates
            )
            val producedStates = flow(PipelineFlowProducer(pipeline, null))
            val eventBus = pipeline.eventBus
            // No toolbar content update happens until siteState, the deduplicated events and
            // producedStates have each emitted at least once.
            combine(
                siteState,
                eventBus.events.distinctUntilChanged(),
                producedStates,
                ToolbarContentCombiner(4, null)
            )
                .onEach(ToolbarContentAction(toolbar, null))
                .launchIn(scope)
            // configState is filtered for null, so no config update reaches the toolbar before a
            // config exists.
            combine(
                api.configState.filterNotNull(),
                api.moduleState,
                pipeline.userSettings,
                ConfigModuleCombiner(pipeline, null)
            )
                .onEach(ToolbarConfigAction(toolbar, null))
                .launchIn(scope)
            scope.launch(block = PipelineStateWatcher(pipeline, null))
            scope.launch(block = PipelineEventWatcher(pipeline, null))
            val events = eventBus.events
            // Two collectors read one event stream: one acts only when the selected type changes,
            // the other only when the selected target changes, so an event changing both fires
            // both actions.
            events.distinctUntilChangedBy(EventTypeSelector)
                .onEach(EventTypeAction(pipeline, null))
                .launchIn(scope)
            events.distinctUntilChangedBy(EventTargetSelector)
                .onEach(EventTargetAction(pipeline, null))
                .launchIn(scope)
            scope.launch(block = ToolbarUpdateJob(pipeline, toolbar, null))
            userState.filterNotNull()
                .onEach(UserStateAction(pipeline, null))
                .launchIn(scope)
        }

        // Unlike the pipeline block, this runs on every creation, because each activity instance
        // inflates a fresh layout.
        val moduleViewModel = mainComponent.moduleViewModel
        val binderFactory = bindingFactories.factories[moduleViewModel::class.java]
            ?: throw Exception("Unhandled ViewModel type: ${moduleViewModel::class.java}, actual ViewModel: ${moduleViewModel}")
        val binder = binderFactory.invoke() as ViewModelBinder<ActivityModuleBinding, ModuleViewModel>
        val binding = ActivityModuleBinding.inflate(layoutInflater)
        // Binding uses lifecycleScope, so its collection ends when this activity is destroyed.
        binder.bind(lifecycleScope, binding, moduleViewModel)
        setContentView(binding.root)

        // The snackbar is shown while the flag is false and dismissed once it turns true
        viewModel.toolbarVisibleLiveData.observe(this) {
            if (it) {
                snackbar.dismiss()
            } else {
                snackbar.show()
            }
        }

        lifecycleScope.launch {
            // Root view states are deduplicated and conflated, so a slow collector of loadingFlow
            // only sees the newest distinct state; emitAll keeps forwarding while lifecycleScope
            // is active.
            val rootViewStates = callbackFlow(RootViewStateProducer(binding.root, null))
                .distinctUntilChanged()
                .conflate()
            mainComponent.loadingFlow.emitAll(rootViewStates)
        }

        // getIntent returns the launching intent, so that intent is handled again each time the
        // activity is created.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent for the running activity takes the same path; setIntent is not called, so
        // later recreations still see the launching intent.
        handleIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the permission names are not.
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Meta-data is read on every resume; a missing package gives null info, and the service is
        // then not started.
        val context = TordelorApplication.appContext
        val applicationInfo = try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }

        val metaData = applicationInfo?.metaData
        // The flag may be a string or a boolean. " TRUE " trims to true; any other non-null string
        // gives false; only when getString returns null, as for a boolean entry, does getBoolean
        // decide, defaulting to false. A missing key gives null.
        val isEnabled = when {
            metaData != null && metaData.containsKey("IsEnabledAggressiveSessionCookieClearance") -> {
                metaData.getString("IsEnabledAggressiveSessionCookieClearance")?.trim()?.toBoolean()
                    ?: metaData.getBoolean("IsEnabledAggressiveSessionCookieClearance")
            }
            else -> null
        }

        // Only an explicit true starts the service; false and null both just log the skip.
        if(isEnabled == true) {
            Timber.d("Starting AppExitCookieCleanupService")
            // The service is only started while the app's process is in the foreground
            val activityManager = ContextCompat.getSystemService(this, ActivityManager::class.java)
            val processes = activityManager?.runningAppProcesses
            if (processes != null) {
                // Only the first entry of runningAppProcesses is checked; IMPORTANCE_FOREGROUND or
                // any lower value passes, and no start is tried once
                // AppExitCookieCleanupService.hasServiceBeenStarted is true.
                val processInfo = processes.firstOrNull()
                if (processInfo != null &&
                    processInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    !AppExitCookieCleanupService.hasServiceBeenStarted
                ) {
                    startService(Intent(this, AppExitCookieCleanupService::class.java))
                }
            }
        }
        else {
            Timber.d("Not starting AppExitCookieCleanupService")
        }
    }
}
