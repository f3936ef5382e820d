/*
 * Exercises the app lock the application installs, through Koin's AppLockUi and plain activity
 * lifecycles. One test sets a 60-second timeout and checks that a resume after 30 s shows nothing
 * while one after 61 s shows the screen cover and the lock dialog. The other turns on biometric
 * unlock and expects biometrics switched off and the lock dialog showing.
 */
package welbemex.tordelor.applock

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import obscure.ObscureScreenDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefsManager
import java.time.Duration

/** The app lock as the app starts it, on activity resumes. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val appLock: AppLockUi = GlobalContext.get().get()

    /**
     * Moves the main looper's clock ahead and runs what falls due, so the lock's timing sees the
     * time pass.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aResumeAfterTheTimeoutShowsTheLockAndOneWithinItDoesNot() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        PrefsManager.getAppPreferences().edit { putBoolean(AppSettings.APP_LOCK_ENABLED, true).putLong(AppSettings.APP_LOCK_TIMEOUT, 60_000) }
        idleFor(1)
        controller.pause()
        // 30 s stays under the 60 000 ms timeout.
        idleFor(30)
        controller.resume()
        idleFor(1)
        assertNull(ObscureScreenDialog.find(controller.get()))
        assertNull(appLock.lockDialog)

        controller.pause()
        // 61 s passes the timeout.
        idleFor(61)
        controller.resume()
        idleFor(1)
        assertNotNull(ObscureScreenDialog.find(controller.get()))
        assertTrue(appLock.lockDialog!!.isShowing)
    }

    @Test
    fun aKeyThatCannotMakeACipherResetsBiometricsAndShowsTheFallbackLock() {
        PrefsManager.getAppPreferences().edit { putBoolean(AppSettings.APP_LOCK_ENABLED, true).putBoolean(AppSettings.APP_LOCK_BIOMETRIC, true) }
        idleFor(1)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        idleFor(1)
        assertFalse(appLock.viewModel.isBiometricEnabled())
        assertTrue(appLock.lockDialog!!.isShowing)
    }
}
