package welbemex.tordelor

import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's start command: runs the app in Robolectric and prints what it shows. Not part of the test run. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @OptIn(KoinInternalApi::class)
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name} (${app.packageName})")
        val koin = GlobalContext.get()
        println("Koin definitions loaded: ${koin.instanceRegistry.instances.size}")
    }
}
