/*
 * Keeps the screen's navigation drawer in step with each value of navigationViewModelFlow.
 * collectLatest cancels the work for the previous value when a new one arrives. For a non-null
 * value it swaps in a freshly inflated menu and writes drawer state changes back into drawerOpen.
 * It then binds the menu with the factory registered for the value's class, inside a nested scope
 * that also collects drawerOpen and drawerUnlocked. A null value only clears the menu container.
 */
package app.contentbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import androidx.drawerlayout.widget.DrawerLayout
import drawer.DrawerStateListener
import drawer.setDrawerOpen
import drawer.setDrawerStateListener
import welbemex.tordelor.content.viewbinding.collectLiveData
import welbemex.tordelor.content.viewbinding.inflateBinding
import welbemex.tordelor.databinding.NavigationMenuViewModel2Binding
import welbemex.tordelor.databinding.ScreenViewModelBinding

class NavigationBindCollector(
    private val viewModel: ScreenViewModel,
    private val binding: ScreenViewModelBinding,
    private val screenBinder: ScreenViewModelBinder,
) : suspend (CoroutineScope) -> Unit {
    /** As the screen binder launches it. */
    constructor(
        viewModel: ScreenViewModel,
        binding: ScreenViewModelBinding,
        screenBinder: ScreenViewModelBinder,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(viewModel, binding, screenBinder)

    /**
     * Suspends until the collection ends, which for collectLatest means the flow completing, an
     * exception, or the caller being cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() = viewModel.navigationViewModelFlow.collectLatest { navigationViewModel ->
        if (navigationViewModel == null) {
            // A null value leaves the container empty until a non-null navigation view model
            // comes.
            binding.navigationMenuContainer.removeAllViews()
            return@collectLatest
        }
        // The menu bound before goes with its views.
        binding.navigationMenuContainer.removeAllViews()
        // The !! turns a null from inflateBinding into an exception, which ends the whole
        // collection.
        val navigationMenuBinding =
            binding.navigationMenuContainer.inflateBinding(NavigationMenuViewModel2Binding::inflate, attachToParent = true)!!
        // Set before the scope below, whose collectors run until the next view model comes.
        binding.navigationDrawer.setDrawerStateListener(object : DrawerStateListener {
            override fun onDrawerStateChanged(open: Boolean) {
                // Drawer motion is pushed into the view model, so the drawerOpen collector below
                // may call setDrawerOpen with the state the drawer already has.
                navigationViewModel.drawerOpen.value = open
            }
        })
        coroutineScope {
            val collectScope = this
            // The lookup keys on the exact runtime class, so a subclass of a handled type throws
            // unless it has its own entry.
            val binderFactory = screenBinder.service.value.binderFactories[navigationViewModel::class.java]
                ?: throw Exception("Unhandled ViewModel type: ${navigationViewModel::class.java}, actual ViewModel: $navigationViewModel")
            binderFactory.invoke().bind(collectScope, navigationMenuBinding, navigationViewModel)
            // Sync state between drawer and view model
            navigationViewModel.drawerOpen.collectLiveData(collectScope) { open ->
                binding.navigationDrawer.setDrawerOpen(open!!)
            }
            // Locking uses LOCK_MODE_LOCKED_CLOSED, so turning drawerUnlocked false also keeps the
            // drawer shut.
            navigationViewModel.drawerUnlocked.collectLiveData(collectScope) { unlocked ->
                binding.navigationDrawer.setDrawerLockMode(if (unlocked) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
    }
}
