package snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.Snackbar;

import java.util.AbstractCollection;

import java.util.Collection;

import java.util.Iterator;

import java.util.LinkedHashSet;

import java.util.Set;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;


/**
 * Handles the dismissal of reusable snackbars.
 * Wraps a snackbar and registers and deregisters its config in the set of active reusable configs.
 */
public final class ReusableSnackbarDismissible implements Dismissible {

    public final Snackbar snackbar;
    public final SnackbarConfig.Entry config;
    /**
     * Shared set of configs in use; it is replaced, never mutated, so StateFlow collectors see
     * each change as a new value.
     */
    public final MutableStateFlow<Set<SnackbarConfig.Entry>> activeConfigs;

    public ReusableSnackbarDismissible(
            Snackbar snackbar,
            SnackbarConfig.Entry config,
            MutableStateFlow<Set<SnackbarConfig.Entry>> activeReusableConfigs
    ) {
        // Only the shared set is null-checked.
        Intrinsics.checkNotNullParameter(activeReusableConfigs, "activeReusableConfigs");
        this.snackbar = snackbar;
        this.config = config;
        this.activeConfigs = activeReusableConfigs;
    }

    /**
       Registers the config that's held by this class.
     */
    public void registerConfig() {
        // The lock serializes this with dismiss() and the on-shown check; the compare-and-set loop
        // still retries if the value changed between read and write.
        synchronized (activeConfigs) {
            // show() runs under the same lock, before the config is added.
            snackbar.show();
            Object prevValue;
            AbstractCollection newValue;
            do {
                prevValue = activeConfigs.getValue();
                Set currentConfigs = (Set) prevValue;
                // Capacity for one extra element avoids a resize on the add; a config already
                // present leaves the set's contents unchanged.
                newValue = new LinkedHashSet<>(MapsKt.mapCapacity(currentConfigs.size() + 1));
                newValue.addAll(currentConfigs);
                newValue.add(config);
            } while (!((MutableStateFlow) activeConfigs).compareAndSet(prevValue, newValue));
        }
    }

    @Override
    public void dismiss() {
        synchronized (activeConfigs) {
            Object prevValue;
            Collection newValue;
            do {
                prevValue = activeConfigs.getValue();
                Set currentConfigs = (Set) prevValue;
                // The copy keeps the insertion order of the remaining configs; if the config is
                // absent, the copy equals the old set.
                newValue = new LinkedHashSet<>(MapsKt.mapCapacity(currentConfigs.size()));
                Iterator iterator = currentConfigs.iterator();
                // Only the first matching entry is removed
                boolean first = false;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    boolean keep = true;
                    if (!first && Intrinsics.areEqual(element, config)) {
                        first = true;
                        keep = false;
                    }
                    if (keep) {
                        newValue.add(element);
                    }
                }
            } while (!((MutableStateFlow) activeConfigs).compareAndSet(prevValue, newValue));
        }

        // When isShown() is false and isShownOrQueued() is true, a callback is attached that checks the config again
        // once the snackbar is shown.
        if (!snackbar.isShown() && snackbar.isShownOrQueued()) {
            // Dismisses the snackbar again once shown if its config is no longer active
            BaseTransientBottomBar.BaseCallback dismissIfInactive = new BaseTransientBottomBar.BaseCallback() {
                @Override
                public final void onShown(Object shown) {
                    BaseTransientBottomBar transientBottomBar = (Snackbar) shown;
                    Intrinsics.checkNotNullParameter(transientBottomBar, "transientBottomBar");
                    ReusableSnackbarDismissible owner = ReusableSnackbarDismissible.this;
                    synchronized (owner.activeConfigs) {
                        // An equal config may have been registered again meanwhile; in that case
                        // the snackbar is left alone.
                        if (!owner.activeConfigs.getValue().contains(owner.config)) {
                            transientBottomBar.dismiss();
                        }
                    }

                    // The callback removes itself, so it runs at most once.
                    ReusableSnackbarDismissible.this.snackbar.removeCallback(this);
                }
            };
            snackbar.addCallback(dismissIfInactive);
        }

        // This dismissal runs in every case, after the config has been removed from the active
        // set.
        this.snackbar.dismiss();
    }

}
