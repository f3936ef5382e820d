package api

import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Runs the stubs/ server as its own process on the port of the app's site base URL, and keeps its
 * request log. While another run holds the port, it waits for it (up to ten minutes).
 */
class SiteServerProcess(baseUrl: String) : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val port = URL(baseUrl).port.toString()
    private val process = start()

    private fun start(): Process {
        val deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(10)
        while (true) {
            val process = ProcessBuilder("java", "stubs/SiteServer.java", port).redirectErrorStream(true).start()
            val started = java.util.concurrent.CountDownLatch(1)
            Thread {
                process.inputStream.bufferedReader().forEachLine { line ->
                    if (line.startsWith("SiteServer listening")) started.countDown() else requests.add(line)
                }
                started.countDown()
            }.apply { isDaemon = true }.start()
            check(started.await(60, TimeUnit.SECONDS)) { "stubs/SiteServer.java did not start" }
            if (process.isAlive || !process.waitFor(1, TimeUnit.SECONDS)) return process
            // The port is taken: try again shortly.
            check(System.nanoTime() < deadline) { "stubs/SiteServer.java did not start: port $port stays taken" }
            requests.clear()
            Thread.sleep(2_000)
        }
    }

    /** The logged requests for [path]. */
    fun requestsFor(path: String) = requests.filter { it.startsWith("GET $path ") }

    /** The server stops answering until [resume], as a slow site would; what it is asked meanwhile waits. */
    fun pause() = signal("STOP")

    fun resume() = signal("CONT")

    private fun signal(name: String) {
        check(ProcessBuilder("kill", "-$name", process.pid().toString()).start().waitFor() == 0)
    }

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }
}
