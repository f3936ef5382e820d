package welbemex.tordelor.application

import android.app.Application
import android.content.Context
import app.dependencies.KoinStarter
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration
import urls.KgoUrlCreator

class TordelorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        application = this
        KgoUrlCreator.init(this)
        @Suppress("UNCHECKED_CAST")
        startKoin(KoinStarter(this) as KoinAppDeclaration)
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        lateinit var appContext: Context
        lateinit var application: Application
    }
}
