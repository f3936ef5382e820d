/*
 * Handler run when the page list changes. It reads the current selected index, defaulting to 0,
 * and sets the selected page to the list element at that index.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedPageFromList extends Lambda implements Function1 {
    public final MediatorLiveData<ViewModel> selectedPage;
    public final PageListViewModel viewModel;

    public SelectedPageFromList(MediatorLiveData<ViewModel> mediatorLiveData, PageListViewModel pageListViewModel) {
        super(1);
        this.selectedPage = mediatorLiveData;
        this.viewModel = pageListViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here.
        Intrinsics.checkNotNull(list);
        Number number = (Integer) this.viewModel.selectedIndex.getValue();
        // With no index set, 0 is used. An empty list, or an index past the end such as 3 on a
        // three-page list, gives null.
        this.selectedPage.setValue((ViewModel) CollectionsKt.getOrNull(list, (number == null ? Integer.valueOf(0) : number).intValue()));
        return Unit.INSTANCE;
    }
}
