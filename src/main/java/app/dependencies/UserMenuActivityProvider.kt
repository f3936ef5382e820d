package app.dependencies

import androidx.appcompat.app.AppCompatActivity

/** The activity the user menu shows over: the resumed one, waited for when there is none yet. */
class UserMenuActivityProvider(private val owner: EntryPointDependenciesImpl) : suspend () -> AppCompatActivity {
    override suspend fun invoke(): AppCompatActivity = owner.getActivityMonitor().getActivity()
}
