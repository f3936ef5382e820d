/*
 * Observer callback that sets the target string to a ContentUpdate's data.
 */
package app.contentbinding;

import androidx.lifecycle.MediatorLiveData;
import contentmodel.ContentUpdate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TitleUpdater extends Lambda implements Function1 {
    public final MediatorLiveData<String> target;

    public TitleUpdater(MediatorLiveData<String> mediatorLiveData) {
        super(1);
        this.target = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentUpdate contentUpdate = (ContentUpdate) obj;
        // Defaults to empty text, so a null update or null data clears the target.
        // StringValueUpdater skips nulls instead, but this always writes a value.
        String str = "";
        if (contentUpdate != null) {
            String data = contentUpdate.data;
            if (data != null) {
                str = data;
            }
        }
        this.target.setValue(str);
        return Unit.INSTANCE;
    }
}
