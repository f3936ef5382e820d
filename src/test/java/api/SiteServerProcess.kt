package api

import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Runs the stubs/ server as its own process on the port of the app's site base URL, and keeps its request log. */
class SiteServerProcess(baseUrl: String) : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val process = ProcessBuilder("java", "stubs/SiteServer.java", URL(baseUrl).port.toString())
        .redirectErrorStream(true).start()

    init {
        val started = java.util.concurrent.CountDownLatch(1)
        Thread {
            process.inputStream.bufferedReader().forEachLine { line ->
                if (line.startsWith("SiteServer listening")) started.countDown() else requests.add(line)
            }
        }.apply { isDaemon = true }.start()
        check(started.await(60, TimeUnit.SECONDS)) { "stubs/SiteServer.java did not start" }
    }

    /** The logged requests for [path]. */
    fun requestsFor(path: String) = requests.filter { it.startsWith("GET $path ") }

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }
}
