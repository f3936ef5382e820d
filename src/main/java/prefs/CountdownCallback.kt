package prefs

import android.webkit.ValueCallback
import java.util.concurrent.atomic.AtomicInteger

/** Runs [onDone] once every one of [counter]'s steps has called back. */
class CountdownCallback(private val counter: AtomicInteger, private val onDone: Runnable) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        if (counter.decrementAndGet() == 0) onDone.run()
    }
}
