package api

import android.content.SharedPreferences
import app.dependencies.DefaultPreferencesProvider
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's stored site content; its members come with the jobs that read them. */
class ContentRepository {
    /** The latest answer of the site's general API (GeneralApiResponseHandler keeps it here). */
    @JvmField
    val resultState = MutableStateFlow<ApiResponse?>(null)

    /** The answers saved on the device. */
    @JvmField
    val localStore = LocalStore()

    class LocalStore {
        @JvmField
        val localRepository: Lazy<LocalRepository> = lazy { LocalRepository(DefaultPreferencesProvider.INSTANCE.invoke() as SharedPreferences) }
    }
}
