package app.content

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/** Opens URLs outside the app from the activity in front; [scope] runs the openings. */
class UrlOpener(@JvmField val scope: CoroutineScope, private val getActivity: suspend () -> AppCompatActivity) {
    suspend fun activityProvider(): Context = getActivity()
}
