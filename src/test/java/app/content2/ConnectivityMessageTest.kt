package app.content2

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.dependencies.DependenciesHolder
import app.dependencies.EntryPointDependenciesImpl
import core.ConnectivitySnackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import welbemex.tordelor.application.TordelorApplication
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.ConnectivitySnackbarBinding

/** The offline messages following Android's connectivity state. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityMessageTest {
    private val app = RuntimeEnvironment.getApplication() as TordelorApplication
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        idle()
    }

    @Test
    fun whileOfflineTheSnackbarBannerAndDialogShowAndGoOnceOnline() {
        setOnline(false)
        DependenciesHolder.instance = null
        val impl = DependenciesHolder.INSTANCE.getDependencies(app) as EntryPointDependenciesImpl
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle()
        // The "not connected" dialog, with Settings and Cancel.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Not connected", shadowOf(dialog).title)
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        // The connectivity snackbar, built and bound as the screen does, shows while the state says offline.
        val state = impl.getNavigationState()
        val binding = ConnectivitySnackbarBinding.inflate(activity.layoutInflater)
        @Suppress("UNCHECKED_CAST")
        val binder = GlobalContext.get().get<BinderFactory>().factories.getValue(state.javaClass)() as ViewModelBinder<ConnectivitySnackbarBinding, ViewModel>
        binder.bind(activity.lifecycleScope, binding, state)
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        val snackbar = ConnectivitySnackbar(parent.context, parent, binding.root, ConnectivitySnackbar.ContentCallback(binding.root))
        state.toolbarVisibleLiveData.observe(activity) { if (it) snackbar.dismiss() else snackbar.show() }
        idle()
        assertTrue(snackbar.isShownOrQueued)
        assertEquals("Showing offline content. Tap to retry.", binding.message.offlineLabelView.text)
        // A tap retries: the busy box shows until the device is connected again.
        binding.message.root.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.message.busyBox.visibility)

        setOnline(true)
        assertEquals(View.GONE, binding.message.busyBox.visibility)
        assertFalse(snackbar.isShownOrQueued)
        assertFalse(dialog.isShowing)
    }
}
