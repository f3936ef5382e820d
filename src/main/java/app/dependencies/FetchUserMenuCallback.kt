package app.dependencies

import androidx.appcompat.app.AppCompatActivity

/** The activity the user menu shows in (minimal form; the user-menu work owns this class). */
class FetchUserMenuCallback(private val activity: suspend () -> AppCompatActivity) : suspend () -> AppCompatActivity {
    override suspend fun invoke(): AppCompatActivity = activity()
}
