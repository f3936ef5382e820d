package com.welbemex.beacon

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import appinfo.appDisplayName
import com.welbemex.beacon.common.framework.logging.NotificationLogger
import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.beacon.dependencies.AppDependencies
import com.welbemex.beacon.dependencies.DependenciesProvider
import com.welbemex.beacon.framework.ErrorParcel
import com.welbemex.beacon.framework.hasBackgroundLocationPermission
import com.welbemex.beacon.framework.hasForegroundLocationPermission
import com.welbemex.beacon.framework.hasPermission
import com.welbemex.beacon.permissions.CancelClickListener
import com.welbemex.beacon.permissions.PermissionRequester
import com.welbemex.beacon.permissions.PermissionState
import com.welbemex.beacon.permissions.SettingsClickListener
import com.welbemex.beacon.playservicesgeofence.PlayServicesException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import welbemex.tordelor.activity.BaseActivity

/**
 * ProximityActivity handles intents related to proximity messages: it dismisses a message passed
 * as a [MessageParcel], handles a play services failure passed as an [ErrorParcel], and requests
 * the location and bluetooth permissions the app needs. [onNewIntent] handles intents that arrive
 * while the activity is already shown.
 */
class ProximityActivity: BaseActivity()
{
	private val dependencies: AppDependencies by lazy { DependenciesProvider.get(this) }

	private val permissionRequester by lazy {

		// These codes must match the ones compared in onRequestPermissionsResult, or the result is
		// not recorded.
		val fineLocationRequestCode = resources.getInteger(R.integer.foreground_location_permission_request_code)
		val backgroundLocationRequestCode = resources.getInteger(R.integer.background_location_permission_request_code)
		val bluetoothScanRequestCode = resources.getInteger(R.integer.bluetooth_scan_permission_request_code)

		PermissionRequester(
			this, fineLocationRequestCode, backgroundLocationRequestCode, bluetoothScanRequestCode, ::openAndroidAppSettings,
		)
	}

	/**
	 * dependencies.initialize() runs only on first access, and before permissionPreferences is
	 * read.
	 */
	private val permissionState by lazy {
		dependencies.initialize()
		PermissionState(
			scope = GlobalScope,
			preferences = dependencies.permissionPreferences,
			requester = permissionRequester,
			dismissAction = ProximityActivityDismissAction(this),
		)
	}

	/**
	 * Set once the launch intent has been handled. It is saved in onSaveInstanceState and restored
	 * in onCreate, so a recreated activity (for example after rotation) does not dismiss the same
	 * message or handle the same failure twice.
	 */
	private var handledOriginalIntent = false

	/**
	 * Dismisses any message which is encoded as a [MessageParcel] under the key "message" in the
	 * intent being handled. The "action" key is also examined for a play services failure, which is
	 * handled if one is found.
	 */
	fun handleIntent(intent: Intent?)
	{
		// dismiss intents from a message parcel
		val messageParcel: MessageParcel? = intent?.getParcelableExtra("message")
		if (messageParcel != null) {
			messageParcel.message.id?.let { id ->
				dependencies.dismissMessage(id)
			}
			// doesn't matter if id is non-null; our main intent after this is to kill this activity.
			finish()
		}

		// handle play services failures action
		val action = intent?.getStringExtra("action")
		if (action == "playServicesFailureAction") {
			dependencies.playServicesErrorHandler.handle(intent.getParcelableExtra<ErrorParcel>("error") as PlayServicesException)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) {
			handledOriginalIntent =
				savedInstanceState.getBoolean(SAVED_STATE_HANDLED_ORIGINAL_INTENT, handledOriginalIntent)
		}
	}

	override fun onNewIntent(intent: Intent?)
	{
		super.onNewIntent(intent)

		if (intent != null) {
			// handle an intent delivered while the activity is already shown
			handleIntent(intent)
		}
	}

	override fun onPostResume()
	{
		super.onPostResume()

		// The check and the set of the flag happen together under the activity's monitor, so
		// handleIntent runs at most once for the launch intent.
		synchronized(this) {
			if (!handledOriginalIntent) {
				handledOriginalIntent = true
				// This is the launch intent. Intents delivered later reach handleIntent through
				// onNewIntent. onPostResume runs after onResume, so onResume has already skipped
				// the permission flow for an intent that carries extras.
				handleIntent(intent)
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		val fineLocationRequestCode = resources.getInteger(R.integer.foreground_location_permission_request_code)

		when {
			requestCode == fineLocationRequestCode -> {
				// An empty grantResults gives null here, which happens when a request is
				// interrupted. In that case nothing is recorded.
				val firstGrantResult = grantResults.firstOrNull()
				// most likely output from user picking deny:
				if(firstGrantResult == PackageManager.PERMISSION_DENIED) {

					// record user denied permission
					val preferences = dependencies.permissionPreferences
					// After a denial, a false rationale means the system will not show the prompt
					// again. That is stored as the "can request again" flag.
					val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
						permissionRequester.activity, Manifest.permission.ACCESS_FINE_LOCATION
					)
					preferences.sharedPreferences().edit {
						putBoolean("locationPermissionDenied", true)
						putBoolean("foregroundCanRequestLocationPermissionAgain", shouldShowRationale)
					}
				}
			}
		}

		when {
			requestCode == resources.getInteger(R.integer.background_location_permission_request_code) -> {
				val firstGrantResult = grantResults.firstOrNull()
				// most likely output from user picking deny:
				if(firstGrantResult == PackageManager.PERMISSION_DENIED) {

					// record user denied permission
					val preferences = dependencies.permissionPreferences
					// ACCESS_BACKGROUND_LOCATION only exists from API 29, so below that this is
					// false.
					val shouldShowRationale =
						Build.VERSION.SDK_INT >= 29 &&
							ActivityCompat.shouldShowRequestPermissionRationale(
								permissionRequester.activity,
								Manifest.permission.ACCESS_BACKGROUND_LOCATION
							)
					preferences.sharedPreferences().edit {
						putBoolean("backgroundLocationPermissionDenied", true)
						putBoolean(
							"backgroundCanRequestLocationPermissionAgain",
							shouldShowRationale
						)
					}
				}
			}
		}

		when {
			// BLUETOOTH_SCAN is a runtime permission only from API 31. Below that this branch
			// never matches.
			Build.VERSION.SDK_INT >= 31 &&
				requestCode == resources.getInteger(R.integer.bluetooth_scan_permission_request_code) -> {
				val firstGrantResult = grantResults.firstOrNull()
				// most likely output from user picking deny:
				if(firstGrantResult == PackageManager.PERMISSION_DENIED) {

					// record user denied permission
					val preferences = dependencies.permissionPreferences
					val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
						permissionRequester.activity, Manifest.permission.BLUETOOTH_SCAN
					)
					preferences.sharedPreferences().edit {
						putBoolean("bluetoothScanPermissionDenied", true)
						putBoolean("canRequestBluetoothScanPermissionAgain", shouldShowRationale)
					}
				}
			}
		}
	}

	override fun onResume()
	{
		// This is logged before super.onResume().
		NotificationLogger.log(this, "onResume()")
		super.onResume()

		// don't fiddle with permissions unless no other intent parcels were supplied to this onResume (e.g. message, error, or actions from notifications)
		val intent = intent
		// Permissions are checked only for a plain launch. An intent with a message, action or
		// error extra is left to handleIntent, and the activity is not finished here.
		if(intent == null ||
			(intent.getParcelableExtra<MessageParcel>("message") == null &&
				intent.getStringExtra("action") == null &&
				intent.getParcelableExtra<ErrorParcel>("error") == null)
		)
		{
			//check if permission is needed
			val state = permissionState
			val preferences = state.preferences
			val context = preferences.context
			val requester = state.requester

			// location: foreground first, then background from Android Q on
			val locationResult = if (!hasForegroundLocationPermission(context)) {
				if (state.foregroundLocationDeclined) {
					PermissionState.CheckResult(false, false)
				} else {
					val denied = preferences.sharedPreferences().getBoolean("locationPermissionDenied", false)
					// The user denied before and the system will no longer prompt, so the user is
					// sent to the app settings instead.
					if (denied && !ActivityCompat.shouldShowRequestPermissionRationale(
							requester.activity, Manifest.permission.ACCESS_FINE_LOCATION
						)
					) {
						if (denied) {
							requester.showAppSettingsDialog()
						} else {
							val requested = if (Build.VERSION.SDK_INT >= 31) {
								arrayOf(
									Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.BLUETOOTH_SCAN,
									Manifest.permission.BLUETOOTH_CONNECT
								)
							} else {
								arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
							}
							ActivityCompat.requestPermissions(
								requester.activity, requested, requester.foregroundLocationRequestCode
							)
						}
					} else {
						// Otherwise the request goes through PermissionState on its coroutine
						// scope.
						state.scope.launch { state.requestForegroundLocationPermission() }
					}
					// A request is pending, so the activity stays open and is re-checked on the
					// next resume.
					PermissionState.CheckResult(false, true)
				}
			} else if (Build.VERSION.SDK_INT < 29 || hasBackgroundLocationPermission(context)) {
				PermissionState.CheckResult(true, false)
			} else if (state.backgroundLocationDeclined) {
				PermissionState.CheckResult(false, false)
			} else {
				val denied = preferences.sharedPreferences().getBoolean("backgroundLocationPermissionDenied", false)
				if (denied && !ActivityCompat.shouldShowRequestPermissionRationale(
						requester.activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION
					)
				) {
					if (denied) {
						requester.showAppSettingsDialog()
					} else {
						ActivityCompat.requestPermissions(
							requester.activity,
							arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
							requester.backgroundLocationRequestCode
						)
					}
				} else {
					state.scope.launch { state.requestBackgroundLocationPermission() }
				}
				PermissionState.CheckResult(false, true)
			}

			// Bluetooth is checked only when no location request is pending, so at most one prompt
			// or dialog is shown per resume.
			if (!locationResult.requesting) {
				// bluetooth scan is only a runtime permission from Android S on
				val bluetoothResult =
					if (Build.VERSION.SDK_INT >= 31 && !hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
						if (state.bluetoothScanDeclined) {
							PermissionState.CheckResult(false, false)
						} else {
							val denied = preferences.sharedPreferences().getBoolean("bluetoothScanPermissionDenied", false)
							if (denied && !ActivityCompat.shouldShowRequestPermissionRationale(
									requester.activity, Manifest.permission.BLUETOOTH_SCAN
								)
							) {
								val activity = requester.activity
								if (denied) {
									AlertDialog.Builder(activity)
										.setMessage(
											activity.getString(
												R.string.bluetooth_scan_permission_settings_message_format,
												appDisplayName()
											)
										)
										.setPositiveButton(R.string.settings, SettingsClickListener(requester, PermissionRequester.BLUETOOTH_SCAN))
										.setNegativeButton(R.string.cancel, CancelClickListener(requester, PermissionRequester.BLUETOOTH_SCAN))
										.show()
								} else {
									ActivityCompat.requestPermissions(
										activity,
										arrayOf(Manifest.permission.BLUETOOTH_SCAN),
										requester.bluetoothScanRequestCode
									)
								}
							} else {
								state.scope.launch { state.requestBluetoothScanPermission() }
							}
							PermissionState.CheckResult(false, true)
						}
					} else {
						// When granted, or when no runtime permission exists, stale denial flags
						// are cleared. A later revocation then starts from the normal request
						// path.
						preferences.sharedPreferences().edit {
							remove("bluetoothScanPermissionDenied")
							remove("canRequestBluetoothScanPermissionAgain")
						}
						PermissionState.CheckResult(true, false)
					}

				//if no permission request is in progress, dismiss
				//(and run the dismiss action when all permissions were granted)
				if (!bluetoothResult.requesting) {
					if (locationResult.granted && bluetoothResult.granted) {
						state.dismissAction()
					}
					finish()
				}
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)
		outState.putBoolean(SAVED_STATE_HANDLED_ORIGINAL_INTENT, handledOriginalIntent)
	}

	companion object {
		const val SAVED_STATE_HANDLED_ORIGINAL_INTENT = "isHandledOriginalIntent"

		/**
		 * Creates an intent to launch a proximity activity.
		 */
		fun createIntent(context: Context): Intent {
			return Intent(context, ProximityActivity::class.java).apply {
				// SINGLE_TOP reuses an instance already on top of the stack and delivers the
				// intent to onNewIntent instead of creating a new activity.
				setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				putExtra("LayoutResource", R.layout.splash)
			}
		}
	}
}
