package app.dependencies;

import kotlinx.coroutines.flow.MutableStateFlow;
import api.ContentRepository;
import app.content.AppLinkHandler;
import core.ModulePipeline;
import app.contentbinding.ModuleViewModel;
import app.content.ContentRequestState;
import app.content.NavigationState;
import app.content.SearchState;
import app.content.StateRepository;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;
import welbemex.tordelor.logging.LoggerFacade;
import ui.UiController;
import viewmodels.ViewModelRegistry;
import webcontent.WebContentStore;

/**
 * Application-wide dependency surface; DependenciesHolder creates one EntryPointDependenciesImpl
 * and returns that same instance to every later caller.
 */
public interface EntryPointDependencies {
    ContentRepository getContentRepository();

    StateRepository getStateRepository();

    NavigationState getNavigationState();

    SearchState getSearchState();

    ContentRequestState getCurrentContentRequest();

    void resetState();
    void stopAll();

    MutableStateFlow<Boolean> getLoadingFlow();
    ModuleViewModel getModuleViewModel();
    WebContentStore getWebContentStore();
    UiController getUiController();
    LoggerFacade getLoggerFacade();
    
    /**
     * ToolbarViewModelProvider reads the toolbar view model from this registry.
     */
    ViewModelRegistry getViewModelStore();
    ActivityLifecycleMonitor getActivityMonitor();

    /** The content pipeline as the main screen wires it, once per process. */
    ModulePipeline getModulePipeline();

    /** Opens the app's links in the right tab. */
    AppLinkHandler getAppLinkHandler();
}
