package welbemex.tordelor.application

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.dependencies.KoinStarter
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.welbemex.beacon.dependencies.DependenciesProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration
import urls.KgoUrlCreator
import welbemex.tordelor.applock.AppLockUi

class TordelorApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        application = this
        KgoUrlCreator.init(this)
        // Push messaging's FirebaseApp, from the project values in res/values/settings.xml.
        FirebaseOptions.fromResource(this)?.let { FirebaseApp.initializeApp(this, it) }
        @Suppress("UNCHECKED_CAST")
        startKoin(KoinStarter(this) as KoinAppDeclaration)
        // The proximity part listens to the Bluetooth state from the start.
        DependenciesProvider.get(this)
        // The app lock follows the activities from the start.
        GlobalContext.get().get<AppLockUi>().start()
    }

    /** WorkManager starts on demand with this configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onTerminate() {
        stopKoin()
        FirebaseApp.getApps(this).forEach { it.delete() }
        super.onTerminate()
    }

    companion object {
        lateinit var appContext: Context
        lateinit var application: Application
    }
}
