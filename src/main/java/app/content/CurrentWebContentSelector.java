/*
 * Maps a view model to the LiveData of the web page it shows: a pipeline page returns its own
 * currentWebContent, and any other view model gets a new coroutine-built liveData.
 */
package app.content;

import androidx.lifecycle.ViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CurrentWebContentSelector extends Lambda implements Function1 {
    public static final CurrentWebContentSelector INSTANCE = new CurrentWebContentSelector(1);

    public CurrentWebContentSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        ViewModel viewModel = (ViewModel) value;
        if (viewModel instanceof PipelineViewModel) {
            return ((PipelineViewModel) viewModel).currentWebContent;
        }
        // Each call builds a new LiveData, and its block keeps running for 5000 ms after its last
        // observer leaves.
        return androidx.lifecycle.CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new WebContentCoroutine(2, null));
    }
}
