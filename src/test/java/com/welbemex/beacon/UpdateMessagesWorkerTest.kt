/*
 * Tests the refresh of beacon messages against a site server that is started before each test and
 * closed after it. Both paths are checked: the unique WorkManager work scheduled by
 * startRefreshing, and the one-shot UpdateMessagesService. Each is expected to store the two
 * messages "welcome" and "cafe". awaitMessages polls the message repository while draining the
 * main looper, because the refresh finishes off the test thread.
 */
package com.welbemex.beacon

import android.app.NotificationManager
import android.os.Looper
import androidx.work.WorkManager
import api.SiteServerProcess
import com.welbemex.beacon.dependencies.AppDependencies
import com.welbemex.beacon.dependencies.DependenciesProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welbemex.tordelor.R

@RunWith(RobolectricTestRunner::class)
class UpdateMessagesWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SiteServerProcess
    /**
     * A getter, so DependenciesProvider.get runs on each use.
     */
    private val dependencies get() = DependenciesProvider.get(app)

    @Before
    fun startServer() {
        server = SiteServerProcess(app.getString(R.string.site_base_url))
    }

    @After
    fun stopServer() = server.close()

    /** The ids of the stored messages, once both messages for everyone are in. */
    private fun awaitMessages(): List<String> {
        // Up to 1000 passes of 20 ms, about twenty seconds, returning the ids once at least two
        // messages are stored.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            dependencies.messageRepository.messages().takeIf { it.size >= 2 }?.let { messages -> return messages.map { it.id } }
            Thread.sleep(20)
        }
        throw AssertionError("the messages were not stored")
    }

    @Test
    fun workManagerRefreshesTheMessagesIntoTheDatabase() {
        dependencies.startRefreshing(app)
        assertEquals(listOf("welcome", "cafe"), awaitMessages())
        // One refresh gives exactly one /messages request.
        assertEquals(1, server.requestsFor("/messages").size)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppDependencies.REFRESH_WORK).get().single()
        assertTrue(work.tags.contains(UpdateMessagesWorker::class.java.name))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // One notification is posted for each stored message, with the titles in the same order.
        assertEquals(listOf("Welcome in", "Coffee nearby"), notifications.map { shadowOf(it).contentTitle.toString() })
    }

    @Test
    fun theServiceRefreshesOnceAndStops() {
        // Flags 0 and start id 1, as for a first start.
        val service = Robolectric.buildService(UpdateMessagesService::class.java).create().startCommand(0, 1).get()
        assertEquals(listOf("welcome", "cafe"), awaitMessages())
        // Keeps draining the looper until the service has called stopSelf, for up to 500 passes.
        repeat(500) { if (!shadowOf(service).isStoppedBySelf) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
