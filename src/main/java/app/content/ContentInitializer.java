/*
 * Holds the app's content-level dependencies and turns tab definitions into running tab pipelines.
 * setTabs builds a stack, renderer and controller for each tab, starts collecting each stack's
 * change events, hands the list to the pipeline manager on its scope, and then applies
 * bottom-navigation entries on the main dispatcher. The static helpers turn a raw URL string into
 * a KgoUrl, either as a one-tab list or as an internal/external label, and require KgoUrlCreator
 * to be initialised first. pendingRenviTro is shared state: a login writes it, and setTabs
 * consumes and clears it.
 */
package app.content;

import api.ApiSequencer;
import app.contentbinding.NavigationMenuViewModel;
import app.contentbinding.PageListViewModel;
import app.contentbinding.ScreenViewModel;
import app.dependencies.ContentIdMapping;
import app.dependencies.LoggingInfoProvider;
import biometrics.BiometricKeystoreFacade;
import bottomnav.Badge;
import bottomnav.BottomNavigationViewModel;
import bottomnav.ContentTabBottomNavigationViewModel;
import bottomnav.TabEntry;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import url.KgoUrl;
import login.LoginTokenHandler;
import messaging.BadgeStream;
import welbemex.tordelor.activity.ActivityResult;
import welbemex.tordelor.logging.Logger;
import welbemex.tordelor.logging.LoggingData;
import pipeline.PipelineController;
import pipeline.PipelineFactory;
import pipeline.StackChangeCoroutine;
import pipeline.StackChangeStream;
import pipeline.TabPipeline;
import presenter.ContentPresenter;
import kotlin.jvm.internal.Intrinsics;
import site.SiteRequestRepository;
import stack.ContentStack;
import theme.SiteTheme;
import urls.KgoUrlCreator;
import usermenu.UserMenuPresenter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentInitializer {

    /**
     * Stored as given; the tab work in setTabs launches on the manager's and the factory's own
     * scopes instead.
     */
    public final CoroutineScope coroutineScope;

    public final ApiSequencer apiSequencer;

    /**
     * Supplies the tab limit (maxTabs) and the pipeline factory used by setTabs, and receives the
     * built pipeline list.
     */
    public final MultiPipelineManager tabManager;

    /**
     * Loads requests into a tab by index; the tab-building step calls it for each pipeline that
     * carries a pending URL.
     */
    public final ContentPipelineController contentManager;

    public final Flow<ActivityResult> activityResult;

    public final ContentPresenter modalContentPresenter;

    public final ContentPresenter loginContentPresenter;

    /**
     * Taken from the ContentIdMapping argument, which is stored here as a flow of strings.
     */
    public final Flow<String> offlineMessage;

    public final LoginTokenHandler loginTokenHandler;

    public final SiteRequestRepository siteRequestRepository;

    public final Flow<SiteTheme> siteTheme;

    public final UserMenuPresenter userMenuPresenter;

    public final ScreenViewModel screenViewModel;

    public final PageListViewModel tabbedContentViewModel;

    public final BottomNavigationViewModel bottomNavigationViewModel;

    public final ContentTabBottomNavigationViewModel contentTabBottomNavigationViewModel;

    public final NavigationMenuViewModel navigationMenuViewModel;

    public final Logger logger;

    /**
     * Badge stream for the messaging tab: setTabs attaches it to the tab whose id is "messaging",
     * while every other tab gets a fixed Badge.None flow. It is also one input of
     * connectivityFlow.
     */
    public final Flow<Badge> authState;

    /**
     * A session change cancels this job, if it is set, before handling the new event.
     */
    public Job activeSessionJob;

    /**
     * URL to open after a login: the session handler sets it, possibly to null, on each login
     * event, and setTabs reads it once for the first tab and then clears it.
     */
    public KgoUrl pendingRenviTro;

    public final Flow connectivityFlow;

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Invalidated by the session handler when a session event asks for biometric invalidation.
     */
    public final BiometricKeystoreFacade biometricKeystoreFacade;

    public final Function0<LoggingData> analyticsEventProvider;

    public ContentInitializer(CoroutineScope scope, ApiSequencer apiSequencer, MultiPipelineManager tabManager, ContentPipelineController contentManager,
                              MutableSharedFlow activityResult, ContentPresenter modalContentPresenter, ContentPresenter loginContentPresenter,
                              ContentIdMapping offlineMessageProvider, LoginTokenHandler loginTokenHandler, SiteRequestRepository siteRepository,
                              Flow siteThemes, UserMenuPresenter userMenuPresenter, ScreenViewModel screenViewModel,
                              PageListViewModel tabbedContentViewModel, BottomNavigationViewModel bottomNavigationViewModel,
                              ContentTabBottomNavigationViewModel contentTabBottomNavigationViewModel, NavigationMenuViewModel navigationMenuViewModel,
                              Logger logger, BadgeStream authBadges,
                              BiometricKeystoreFacade biometricKeystoreFacade, LoggingInfoProvider analyticsLoggingDataProvider) {
        // Each required dependency fails fast here. offlineMessageProvider, authBadges and
        // analyticsLoggingDataProvider are stored without a check.
        Intrinsics.checkNotNullParameter(scope, "coroutineScope");
        Intrinsics.checkNotNullParameter(apiSequencer, "apiSequencer");
        Intrinsics.checkNotNullParameter(tabManager, "multi");
        Intrinsics.checkNotNullParameter(contentManager, "multi2");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        Intrinsics.checkNotNullParameter(modalContentPresenter, "modalContentPresenter");
        Intrinsics.checkNotNullParameter(loginContentPresenter, "loginContentPresenter");
        Intrinsics.checkNotNullParameter(loginTokenHandler, "loginTokenHandler");
        Intrinsics.checkNotNullParameter(siteRepository, "siteRequestRepository");
        Intrinsics.checkNotNullParameter(siteThemes, "siteTheme");
        Intrinsics.checkNotNullParameter(userMenuPresenter, "userMenuPresenter");
        Intrinsics.checkNotNullParameter(screenViewModel, "screenViewModel");
        Intrinsics.checkNotNullParameter(tabbedContentViewModel, "tabbedContentViewModel");
        Intrinsics.checkNotNullParameter(bottomNavigationViewModel, "bottomNavigationViewModel");
        Intrinsics.checkNotNullParameter(contentTabBottomNavigationViewModel, "contentTabBottomNavigationViewModel");
        Intrinsics.checkNotNullParameter(navigationMenuViewModel, "navigationMenuViewModel");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(biometricKeystoreFacade, "biometricKeystoreFacade");
        coroutineScope = scope;
        this.apiSequencer = apiSequencer;
        this.tabManager = tabManager;
        this.contentManager = contentManager;
        this.activityResult = activityResult;
        this.modalContentPresenter = modalContentPresenter;
        this.loginContentPresenter = loginContentPresenter;
        offlineMessage = offlineMessageProvider;
        this.loginTokenHandler = loginTokenHandler;
        siteRequestRepository = siteRepository;
        siteTheme = siteThemes;
        this.userMenuPresenter = userMenuPresenter;
        this.screenViewModel = screenViewModel;
        this.tabbedContentViewModel = tabbedContentViewModel;
        this.bottomNavigationViewModel = bottomNavigationViewModel;
        this.contentTabBottomNavigationViewModel = contentTabBottomNavigationViewModel;
        this.navigationMenuViewModel = navigationMenuViewModel;
        this.logger = logger;
        authState = authBadges;
        this.biometricKeystoreFacade = biometricKeystoreFacade;
        analyticsEventProvider = analyticsLoggingDataProvider;
        // Built once here with combine, which waits until both the sequencer states and the badge
        // stream have emitted, then emits through ConnectivityCombiner on each later emission from
        // either.
        connectivityFlow = FlowKt.combine(apiSequencer.states, authBadges, new ConnectivityCombiner(3, null));
    }

    /**
     * Turns a URL string into a one-element tab list whose tab holds the parsed URL and three
     * empty strings; a null url gives an empty list.
     */
    public static List<ContentTab> createUrlList(String url) {
        KgoUrl renviTro = null;
        Function0 appUrl = KgoUrlCreator.getAppUrl;
        Function0 baseUrl;
        Function0 applicationId;
        List tabs;
        List list;
        // The supplier check runs before url is examined, so an uninitialised creator throws even
        // for a null url, while a missing application id throws only for a non-null url.
        if (appUrl == null || (baseUrl = KgoUrlCreator.getBaseUrl) == null) {
            throw sneakyThrow(new Exception("KgoUrlCreator.init() must be called before calling create()"));
        }
        if (url != null) {
            applicationId = KgoUrlCreator.getApplicationId;
            if (applicationId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                throw null;
            }
            renviTro = new KgoUrl(url, appUrl, baseUrl, applicationId);
        }

        if (renviTro != null) {
            ContentTab tab = new ContentTab("", "", renviTro, "");
            tabs = CollectionsKt.listOf(tab);
            list = tabs;
        } else {
            list = null;
        }
        // list is null only when no URL was parsed; the emptyList fallback gives the caller a
        // non-null empty list.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Returns "external" only when url parses to an external KgoUrl. A null url gives "internal".
     * The initializer argument is never read. The initialisation rule is the same as in createUrlList.
     */
    public static String resolveLinkType(ContentInitializer initializer, String url) {
        KgoUrl renviTro = null;
        Function0 appUrl = KgoUrlCreator.getAppUrl;
        Function0 baseUrl;
        Function0 applicationId;
        String linkType;
        if (appUrl == null || (baseUrl = KgoUrlCreator.getBaseUrl) == null) {
            throw sneakyThrow(new Exception("KgoUrlCreator.init() must be called before calling create()"));
        } else {
            String link = url;
            if (link != null) {
                applicationId = KgoUrlCreator.getApplicationId;
                if (applicationId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                    throw null;
                }
                renviTro = new KgoUrl(link, appUrl, baseUrl, applicationId);
            }
            if (renviTro == null || !renviTro.isExternal()) {
                linkType = "internal";
            } else {
                linkType = "external";
            }
            return linkType;
        }
    }

    // Builds one pipeline per tab, up to the manager's limit; the first tab gets the URL left pending by a login, if any.
    public final Object setTabs(List<ContentTab> tabs, Continuation<? super Unit> continuation) {
        // The pending URL is read and cleared before anything else, so it is consumed even when
        // tabs is empty, and a second call sees null.
        KgoUrl initialUrl = this.pendingRenviTro;
        this.pendingRenviTro = null;
        Iterable<ContentTab> tabList = tabs;
        // collectionSizeOrDefault presizes to the collection's size, or to 10 for an iterable that
        // is not a collection.
        ArrayList specs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        int index = 0;
        for (Object item : tabList) {
            int next = index + 1;
            ContentTab tab = (ContentTab) item;
            // Example: with three tabs and a pending URL u, the specs carry the pending URLs u,
            // null, null.
            KgoUrl pending = initialUrl != null && index == 0 ? initialUrl : null;
            specs.add(new TabSpec(tab.url, pending, tab.id));
            index = next;
        }
        MultiPipelineManager manager = tabManager;
        // Only the first maxTabs specs get pipelines; with five tabs and maxTabs 4, four pipelines
        // are built, yet bottom-navigation entries are still made for all five tabs below.
        Iterable limited = CollectionsKt.take(specs, manager.maxTabs);
        ArrayList<TabPipeline> pipelines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(limited, 10));
        for (TabSpec spec : (Iterable<TabSpec>) limited) {
            KgoUrl rootUrl = spec.url;
            PipelineFactory factory = manager.pipelineFactory;
            // Each tab gets its own stack, created with FALSE and the tab id; the renderer pair is
            // built from that stack, and the controller from its renderer and the tab's root URL.
            ContentStack stack = factory.createStack.invoke(Boolean.FALSE, spec.tabId);
            RendererPair parts = factory.createRenderer.invoke(stack);
            PipelineController controller = factory.createController(parts.renderer, rootUrl);
            // The stack's events are wrapped and collected on the factory scope, so each change on
            // this stack runs StackChangeCoroutine with this tab's controller.
            StackChangeStream changes = new StackChangeStream(stack.events);
            StackChangeCoroutine onChange = new StackChangeCoroutine(factory, controller, factory.listener, null);
            FlowKt.launchIn(FlowKt.onEach(changes, onChange), factory.scope);
            // The pending URL travels with the pipeline; BuildTabsCoroutine reads it back as
            // pendingUrl and loads it into this tab.
            pipelines.add(new TabPipeline(rootUrl, controller, stack, parts.content, spec.pendingUrl));
        }
        SetPipelinesCoroutine setPipelines = new SetPipelinesCoroutine(manager, pipelines, 0, null);
        // launch returns at once, so the manager may still hold its previous pipelines while
        // setTabs goes on to build the navigation entries.
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, setPipelines);
        ArrayList<TabEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabList, 10));
        for (ContentTab tab : tabList) {
            TabEntry entry;
            // Only a tab whose id equals "messaging" exactly shows live badges from authState; all
            // other tabs show no badge.
            if (Intrinsics.areEqual(tab.id, "messaging")) {
                entry = new TabEntry(tab, authState);
            } else {
                entry = new TabEntry(tab, FlowKt.flowOf(Badge.None.INSTANCE));
            }
            entries.add(entry);
        }
        // The suspend marker is passed back so the caller suspends. Any other result is reported
        // as Unit.
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new ApplyTabsCoroutine(this, entries, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception object passed in is thrown as it
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
