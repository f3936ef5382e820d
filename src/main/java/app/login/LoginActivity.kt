package app.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Shows a login page outside the app, in a Custom Tab in the toolbar's colour. The login ends with a
 * deep link back into the app; when the user backs out of the page instead, this activity finishes
 * with [RESULT_LOGIN_CANCELLED] and the extra [EXTRA_LOGIN] (the page's URL).
 */
class LoginActivity : AppCompatActivity() {
    /** Whether the page is open, so that coming back here means the user left it. */
    private var pageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageShown = savedInstanceState?.getBoolean(EXTRA_PAGE_SHOWN) ?: false
    }

    override fun onResume() {
        super.onResume()
        if (pageShown) {
            setResult(RESULT_LOGIN_CANCELLED, Intent().putExtra(EXTRA_LOGIN, intent.getStringExtra(EXTRA_URL)))
            finish()
            return
        }
        pageShown = true
        val page = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(intent.getIntExtra(EXTRA_COLOR, 0)).build())
            .build()
        CustomTabsClient.getPackageName(this, null)?.let { page.intent.setPackage(it) }
        page.launchUrl(this, Uri.parse(intent.getStringExtra(EXTRA_URL)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_PAGE_SHOWN, pageShown)
    }

    companion object {
        /** The request code the login is started with, which the login's cancel watch expects. */
        const val REQUEST_CODE = 0

        /** The result of a login the user backed out of. */
        const val RESULT_LOGIN_CANCELLED = 30

        const val EXTRA_LOGIN = "LoginActivity"
        private const val EXTRA_URL = "url"
        private const val EXTRA_COLOR = "toolbarColor"
        private const val EXTRA_PAGE_SHOWN = "pageShown"

        fun intent(context: Context, url: String, toolbarColor: Int): Intent =
            Intent(context, LoginActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_COLOR, toolbarColor)
    }
}
