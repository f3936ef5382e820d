/*
 * Tests the flows of ProximityActivity under Robolectric: asking for permissions, tapping a
 * message notification, and showing a Play Services failure. The activity asks for permissions
 * from the scope of PermissionState, so awaitRequest polls the main looper until a request with
 * the right code appears. The request codes are read from the same integer resources the activity
 * uses. Pausing and resuming the controller makes the activity check its permissions again after a
 * grant or a denial, which moves it to its next request, its dialog or its finish.
 */
package com.welbemex.beacon

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.beacon.dependencies.DependenciesProvider
import com.welbemex.beacon.messages.MessageNotifier
import com.welbemex.beacon.playservicesgeofence.PlayServicesException
import com.welbemex.common.database.MessageRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProximityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The foreground and background request codes, read from resources so the assertions follow
     * whatever values are set there.
     */
    private val fineCode = app.resources.getInteger(R.integer.foreground_location_permission_request_code)
    private val backgroundCode = app.resources.getInteger(R.integer.background_location_permission_request_code)

    private fun launch(): ActivityController<ProximityActivity> =
        Robolectric.buildActivity(ProximityActivity::class.java, ProximityActivity.createIntent(app)).setup()

    /** Waits for the permission request PermissionState makes from its own scope. */
    private fun awaitRequest(activity: Activity, requestCode: Int = fineCode): ShadowActivity.PermissionsRequest {
        // Up to 500 passes of 10 ms, about five seconds, each draining the main looper first.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns from awaitRequest as soon as the last request has the wanted code. An older
            // request with another code is ignored.
            shadowOf(activity).lastRequestedPermission?.takeIf { it.requestCode == requestCode }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no permission was requested")
    }

    /**
     * Throws if the latest dialog is not an AlertDialog or has no message view.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun asksForEachPermissionInTurnThenRunsTheDismissAction() {
        val controller = launch()
        val activity = controller.get()
        val first = awaitRequest(activity)
        assertEquals(fineCode, first.requestCode)
        // The first request asks for fine location and the two Bluetooth permissions together.
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), first.requestedPermissions)
        shadowOf(app).grantPermissions(*first.requestedPermissions)
        // After the grant, resuming makes the activity ask for background location under its own
        // code.
        controller.pause().resume()
        val second = awaitRequest(activity, backgroundCode)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), second.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        controller.pause().resume()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Once every permission is granted, the activity finishes with RESULT_OK and starts
        // UpdateMessagesService.
        assertEquals(UpdateMessagesService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aPermanentDenialSendsTheUserToTheAppSettings() {
        val controller = launch()
        val activity = controller.get()
        awaitRequest(activity)
        // Reports a denial straight to the activity, which records it in the permission
        // preferences as denied and as not to be asked again.
        activity.onRequestPermissionsResult(fineCode, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        val preferences = DependenciesProvider.get(app).permissionPreferences.sharedPreferences()
        assertTrue(preferences.getBoolean("locationPermissionDenied", false))
        assertTrue(!preferences.getBoolean("foregroundCanRequestLocationPermissionAgain", true))
        // On resume the stored denial makes the activity show its explanation dialog instead of
        // asking again.
        controller.pause().resume()
        assertTrue(dialogMessage().contains("needs your location"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Newest first: the settings screen after the permission prompt.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.first())
        // The activity stays open, so the user comes back to it from the settings screen.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun tappingAMessageNotificationDismissesTheMessage() {
        val repository = DependenciesProvider.get(app).messageRepository
        val message = MessageRecord("m1", MessageParcel.MessageType.BEACON, null, null, null, MessageParcel.Payload.Trigger.ENTER,
            3.0, 1L, "Hello", "Near the door", "/pages/home", null, null)
        // The message is stored before the notification is posted, so the tap has a row to
        // dismiss.
        DependenciesProvider.get(app).database.queries.insertMessage(message)
        MessageNotifier(app).notify(message)
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.proximity_notification_channel_id), notification.channelId)
        // The notification's content intent is used to launch the activity, as a tap would.
        val intent = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(ProximityActivity::class.java, intent).setup().get()
        // Launching with it sets dismissedAt on the stored message and finishes the activity.
        assertNotNull(repository.messages().single().dismissedAt)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPlayServicesFailureIsShownInADialog() {
        val intent = ProximityActivity.createIntent(app)
            .putExtra("action", "playServicesFailureAction")
            .putExtra("error", PlayServicesException("Geofencing is not available") as Parcelable)
        val activity = Robolectric.buildActivity(ProximityActivity::class.java, intent).setup().get()
        // return@repeat ends only the current pass: later passes still drain the looper but skip
        // the sleep.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getLatestDialog() != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals("Geofencing is not available", dialogMessage())
        assertTrue(!activity.isFinishing)
    }
}
