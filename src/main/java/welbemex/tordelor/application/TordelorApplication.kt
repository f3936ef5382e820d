package welbemex.tordelor.application

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.dependencies.KoinStarter
import com.welbemex.beacon.dependencies.DependenciesProvider
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration
import urls.KgoUrlCreator

class TordelorApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        application = this
        KgoUrlCreator.init(this)
        @Suppress("UNCHECKED_CAST")
        startKoin(KoinStarter(this) as KoinAppDeclaration)
        // The proximity part listens to the Bluetooth state from the start.
        DependenciesProvider.create(this)
    }

    /** WorkManager starts on demand with this configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        lateinit var appContext: Context
        lateinit var application: Application
    }
}
