package app.content2

import android.content.Intent
import android.net.Uri

class ExternalBrowserOpenCoroutine(
    private val opener: ExternalBrowserContentOpener,
    private val url: String,
) {

    /**
     * If no activity handles ACTION_VIEW for this URI, startActivity throws
     * ActivityNotFoundException.
     */
    suspend operator fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        opener.activityProvider().startActivity(intent)
    }

}
