package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import appinfo.appDisplayName

import com.welbemex.beacon.R
import com.welbemex.beacon.common.framework.logging.NotificationLogger
import com.welbemex.beacon.dependencies.DependenciesProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Monitors the device's Bluetooth service state and prompts the user when it is turned off.
 * While the prompter reports true a dialog is shown, otherwise a notification.
 */

class DeviceStatusMonitor(
  context: Context,
  val dependencies: DependenciesProvider,
  val prompter: BluetoothServiceStatusPrompter
) {
  /**
   * Keeps the application context rather than the one passed in, so the monitor does not hold on
   * to an activity or service.
   */
  val context = context.applicationContext
  var state = 0
  val status = lazy(StatusInitializer)
  val promptState = lazy(PromptStateInitializer)

  init {
    // Registered at run time, for as long as the app's process runs.
    this.context.registerReceiver(BluetoothStateReceiver(), IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
  }

  companion object {

    fun checkAndPrompt(prompter: BluetoothServiceStatusPrompter) {

      val canShowDialog = prompter.canShowDialog()
      if (canShowDialog) {
        // With an activity in front the user gets a dialog; it is built on the main dispatcher in the
        // prompter's own scope.
        prompter.scope.launch(Dispatchers.Main) { BluetoothDisabledDialogCoroutine(prompter).run() }
      } else {
        val context = prompter.context

        val startRequestCode =
          context.resources.getInteger(R.integer.bluetooth_service_status_start_activity_request_code)
        val notificationId = R.id.location_service_status_notification_id
        val notificationTitle =
          context.getString(R.string.bluetooth_service_disabled_notification_title)
        val appName = appDisplayName()
        val notificationText = context.getString(
          R.string.bluetooth_service_disabled_notification_message_format,
          appName
        )
        NotificationLogger.showNotification(
          prompter.context,
          prompter.intent.value,
          startRequestCode,
          notificationId,
          notificationTitle,
          notificationText,
          notificationTitle,
          null
        )
      }
    }
  }

  /**
   * Receiver for Bluetooth adapter state changes.
   */
  class BluetoothStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
      val dependencies = DependenciesProvider.get(context)
      // A null intent gives null, and a missing extra gives ERROR, so neither reaches the
      // STATE_OFF or STATE_ON branch.
      val btState = intent?.getIntExtra(
        BluetoothAdapter.EXTRA_STATE,
        BluetoothAdapter.ERROR
      )
      if (btState == BluetoothAdapter.STATE_OFF) {
        checkAndPrompt(dependencies.bluetoothServiceStatusPrompter())
      } else if (btState == BluetoothAdapter.STATE_ON) {
        // The refresh is launched so onReceive returns without waiting for it, and the receiver
        // does not track its completion.
        GlobalScope.launch {
          dependencies.campaignManager().refresh()
        }
      }
    }
  }
}
