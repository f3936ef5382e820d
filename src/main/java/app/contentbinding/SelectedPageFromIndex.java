/*
 * Handler run when the selected index changes. It looks up that index in the current page list and
 * sets the selected page, or null when the index falls outside the list.
 */
package app.contentbinding;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedPageFromIndex extends Lambda implements Function1 {
    public final MediatorLiveData<ViewModel> selectedPage;
    public final PageListViewModel viewModel;

    public SelectedPageFromIndex(MediatorLiveData<ViewModel> mediatorLiveData, PageListViewModel pageListViewModel) {
        super(1);
        this.selectedPage = mediatorLiveData;
        this.viewModel = pageListViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        List list = (List) this.viewModel.pages.getValue();
        // A list that has not been set yet is treated as empty, which gives a null selection.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNull(num);
        // getOrNull returns null for negative or too-large indexes: on a two-page list, index 1
        // gives the second page and index 2 gives null. A null index has already thrown at
        // checkNotNull.
        this.selectedPage.setValue((ViewModel) CollectionsKt.getOrNull(list, num.intValue()));
        return Unit.INSTANCE;
    }
}
