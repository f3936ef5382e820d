/*
 * Exercises the main screen's offline handling under Robolectric by rewriting the capabilities of
 * the shadow connectivity manager's active network. The activity starts offline, and the test
 * checks the alert dialog and the snackbar banner. It then checks a retry that waits while offline
 * without contacting the server, and the reload once the internet capability returns.
 */
package app.content

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.content.ContentTestSupport.animateUntil
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import welbemex.tordelor.R

/** The offline messages of the main screen follow Android's connectivity state; a retry loads the page again. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityMessageTest {
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

    /**
     * Online and offline differ only in the internet capability on the active network. Idling the
     * main looper afterwards lets any queued main-thread work run before the test continues.
     */
    private fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun whileOfflineTheSnackbarBannerAndDialogShowAndARetryOnceOnlineLoadsThePageAgain() {
        // Set before launch, so the screen starts out offline.
        setOnline(false)
        val activity = ContentTestSupport.launch().get()
        // The "not connected" dialog, with Settings and Cancel.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Not connected", shadowOf(dialog).title)
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        // The connectivity snackbar shows the offline banner.
        val label = { activity.window.decorView.findViewById<TextView?>(R.id.offline_label_view) }
        waitUntil("the banner") { label()?.isShown == true }
        assertEquals("Showing offline content. Tap to retry.", label()!!.text)
        activity.pageWith("Welcome")
        // Counts the home-page loads so far; later checks compare against this baseline rather
        // than an absolute number.
        val loads = ContentTestSupport.server().requestsFor("/pages/home").size
        // A tap retries: the busy box shows until the device is connected again, then the page loads again.
        (label()!!.parent as View).performClick()
        val busyBox = { activity.window.decorView.findViewById<View>(R.id.busy_box) }
        waitUntil("the busy box") { busyBox().visibility == View.VISIBLE }
        // While offline, the retry shows the busy box but must not request the page, so the count
        // stays at the baseline.
        assertEquals(loads, ContentTestSupport.server().requestsFor("/pages/home").size)

        setOnline(true)
        waitUntil("the page again") { ContentTestSupport.server().requestsFor("/pages/home").size > loads }
        assertTrue(busyBox()?.visibility != View.VISIBLE)
        // The banner leaves through an animation, so animation frames are advanced until its label
        // is gone from the window.
        activity.animateUntil("the banner's end") { label() == null }
        // The dialog captured at launch must no longer be showing once the device is back online.
        assertFalse(dialog.isShowing)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
