/*
 * Connects a ToolbarViewModel to a ToolbarBinding inside a coroutine scope. bind casts the generic
 * binding and view model, then starts one collection in the given scope for each piece of toolbar
 * state: visibility, title, dark mode, menu, URL title and navigation icon. A flow of
 * navigation-icon clicks is also fed back to run the view model's current action.
 */
package toolbar;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import org.koin.core.Koin;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.component.KoinComponent;

import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.content.viewbinding.NavigationClicksCoroutine;
import welbemex.tordelor.content.viewbinding.ViewModelBinder;
import welbemex.tordelor.databinding.ToolbarBinding;
import welbemex.tordelor.views.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarViewBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        // Uses KoinComponent's default, which returns the Koin instance of the default context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // The casts throw ClassCastException unless a ToolbarBinding and a ToolbarViewModel are
        // passed.
        ToolbarBinding toolbarBinding = (ToolbarBinding) viewBinding;
        ToolbarViewModel toolbarViewModel = (ToolbarViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(toolbarBinding, "binding");
        Intrinsics.checkNotNullParameter(toolbarViewModel, "viewModel");
        ToolbarVisibilityEffect visibilityEffect = new ToolbarVisibilityEffect(toolbarBinding, null);
        ViewModelBinderUtilsKt.collectLiveData(toolbarViewModel.toolbarVisible, coroutineScope, visibilityEffect);
        ToolbarTitleEffect titleEffect = new ToolbarTitleEffect(toolbarBinding, null);
        ViewModelBinderUtilsKt.collectLiveData(toolbarViewModel.visibleTitle, coroutineScope, titleEffect);
        ToolbarDarkModeEffect darkModeEffect = new ToolbarDarkModeEffect(toolbarBinding, null);
        LiveData<Boolean> isDark = toolbarViewModel.isDark;
        ViewModelBinderUtilsKt.collectLiveDataLatest(isDark, coroutineScope, darkModeEffect);
        Flow menuItemsFlow = FlowLiveDataConversions.asFlow(toolbarViewModel.menuItems);
        Flow isDarkFlow = FlowLiveDataConversions.asFlow(isDark);
        LiveData<Boolean> hasNavigationAction = toolbarViewModel.hasNavigationAction;
        // combine emits only after all three flows have produced a value, then again on any
        // change. isDark comes from a Flow, so no menu is drawn until that flow has emitted.
        ViewModelBinderUtilsKt.observeLatest(FlowKt.combine(menuItemsFlow, isDarkFlow, FlowLiveDataConversions.asFlow(hasNavigationAction), new MenuStateCombiner(4, null)), coroutineScope,
                new MenuStateEffect(toolbarBinding, null));
        UrlTitleEffect urlTitleEffect = new UrlTitleEffect(toolbarBinding, null);
        ViewModelBinderUtilsKt.collectLiveData(toolbarViewModel.urlTitle, coroutineScope, urlTitleEffect);
        Flow navigationStateFlow = FlowLiveDataConversions.asFlow(toolbarViewModel.navigationActionState);
        Flow hasNavigationActionFlow = FlowLiveDataConversions.asFlow(hasNavigationAction);
        NavigationActionCombiner navigationActionCombiner = new NavigationActionCombiner(3, null);
        // The navigation icon is redrawn whenever either the merged action or hasNavigationAction
        // changes.
        ViewModelBinderUtilsKt.observeLatest(FlowKt.combine(navigationStateFlow, hasNavigationActionFlow, navigationActionCombiner), coroutineScope, new NavigationBindEffect(toolbarBinding, null));
        Toolbar toolbar = toolbarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Clicks come from a callbackFlow on the toolbar, and each one runs the merged action
        // current at that moment.
        ViewModelBinderUtilsKt.observeOn(FlowKt.callbackFlow(new NavigationClicksCoroutine(toolbar, null)), coroutineScope,
                new NavigationClickEffect(toolbarViewModel, null));
    }
}
