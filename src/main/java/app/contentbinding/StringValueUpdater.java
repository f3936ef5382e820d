/*
 * Observer callback that unwraps a string from an Event and pushes it into the target mediator,
 * skipping null content.
 */
package app.contentbinding;

import androidx.lifecycle.MediatorLiveData;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringValueUpdater extends Lambda implements Function1 {
    public final MediatorLiveData<String> target;

    public StringValueUpdater(MediatorLiveData<String> mediatorLiveData) {
        super(1);
        this.target = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        // When getContent gives null, the target keeps its previous value.
        String str = (String) ((Event) obj).getContent();
        if (str != null) {
            this.target.setValue(str);
        }
        return Unit.INSTANCE;
    }
}
