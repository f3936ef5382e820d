/*
 * Drives the app's reaction to Bluetooth state by sending the system broadcast and draining the
 * main looper. With Bluetooth off and no activity up, it expects a posted notification whose tap
 * intent asks to enable Bluetooth. With Bluetooth off while an activity is resumed, it expects a
 * dialog instead, whose positive button starts that same request. With Bluetooth on, it expects a
 * campaign refresh against a local site server that fills the message repository.
 */
package com.welbemex.beacon.devicestatus

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import api.SiteServerProcess
import com.welbemex.beacon.R
import com.welbemex.beacon.dependencies.DependenciesProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Bluetooth state broadcast, as the system sends it. */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusMonitorTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun broadcast(state: Int) {
        // The state extra is what the receiver reads; STATE_OFF and STATE_ON choose the two paths
        // tested below.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Robolectric delivers broadcasts on the main looper, so idling here runs the receivers
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bluetoothOffWithNothingOnScreenPostsANotification() {
        broadcast(BluetoothAdapter.STATE_OFF)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The Bluetooth notification is looked up under the
        // location_service_status_notification_id id.
        val notification = manager.getNotification(R.id.location_service_status_notification_id)
        assertEquals(app.getString(R.string.bluetooth_service_disabled_notification_title), shadowOf(notification).contentTitle)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(notification.contentIntent).savedIntent.action)
    }

    @Test
    fun bluetoothOffOverAnActivityShowsTheTurnOnDialog() {
        // setup() drives the activity to resumed, which is what makes the off broadcast show a
        // dialog rather than a notification.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        broadcast(BluetoothAdapter.STATE_OFF)
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // round so posted work runs. It stops waiting as soon as a dialog exists.
        repeat(500) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.bluetooth_service_disabled_dialog_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        repeat(500) { if (shadowOf(activity).peekNextStartedActivity() == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun bluetoothOnRefreshesTheCampaigns() {
        // The server listens at the site base URL, and use closes it when the block ends.
        SiteServerProcess(app.getString(welbemex.tordelor.R.string.site_base_url)).use { server ->
            broadcast(BluetoothAdapter.STATE_ON)
            // Waits up to 1000 × 20 ms, about twenty seconds, for the refresh to store at least
            // two messages.
            repeat(1000) { if (DependenciesProvider.get(app).messageRepository.messages().size < 2) Thread.sleep(20) }
            assertEquals(listOf("welcome", "cafe"), DependenciesProvider.get(app).messageRepository.messages().map { it.id })
        }
    }
}
