package welbemex.tordelor.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

/** An activity that shows the layout its intent names under [EXTRA_LAYOUT_RESOURCE]. */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = intent?.getIntExtra(EXTRA_LAYOUT_RESOURCE, 0) ?: 0
        if (layout != 0) setContentView(layout)
    }

    /** Opens the system's settings screen of this app. */
    fun openAndroidAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    companion object {
        const val EXTRA_LAYOUT_RESOURCE = "LayoutResource"
    }
}
