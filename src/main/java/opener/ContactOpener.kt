package opener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Opens a contact link: a `tel:` number in the dialer, a `mailto:` address in the mail app. */
object ContactOpener {
    @JvmStatic
    fun open(context: Context, telUrl: String?) {
        if (telUrl == null) return
        val uri = Uri.parse(telUrl)
        val action = if (uri.scheme == "mailto") Intent.ACTION_SENDTO else Intent.ACTION_DIAL
        val intent = Intent(action, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", telUrl)
        }
    }
}
