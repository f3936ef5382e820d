/*
 * Checks that the manifest's application is TordelorApplication and that its start registers Koin
 * modules, by reading the app name through a ResourceProvider from Koin's global context.
 */
package welbemex.tordelor.application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.ResourceProvider
import welbemex.tordelor.R

@RunWith(RobolectricTestRunner::class)
class TordelorApplicationTest {
    @Test
    fun applicationFromTheManifestStartsKoinWithTheAppModules() {
        assertTrue(RuntimeEnvironment.getApplication() is TordelorApplication)
        // `GlobalContext.get()` throws when Koin has not been started.
        val resources = GlobalContext.get().get<ResourceProvider>()
        assertEquals("Tordelor", resources.getString(R.string.app_name))
    }
}
