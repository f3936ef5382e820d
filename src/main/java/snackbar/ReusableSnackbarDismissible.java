package snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.Snackbar;

import java.util.AbstractCollection;

import java.util.ArrayList;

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
            MutableStateFlow<Set<SnackbarConfig.Entry>> configsFlow = activeConfigs;
            Object prevValue;
            AbstractCollection newValue;
            do {
                Object value;
                prevValue = value = configsFlow.getValue();
                Set currentConfigs = (Set) value;
                SnackbarConfig.Entry entry = config;
                Intrinsics.checkNotNullParameter(currentConfigs, "<this>");
                // Capacity for one extra element avoids a resize on the add; a config already
                // present leaves the set's contents unchanged.
                newValue = new LinkedHashSet<>(MapsKt.mapCapacity(currentConfigs.size() + 1));
                newValue.addAll(currentConfigs);
                newValue.add(entry);
            } while (!((MutableStateFlow) configsFlow).compareAndSet(prevValue, newValue));
        }
    }

    @Override
    public void dismiss() {
        synchronized (activeConfigs) {
            MutableStateFlow<Set<SnackbarConfig.Entry>> configsFlow = activeConfigs;
            Object prevValue;
            Collection newValue;
            do {
                Object value;
                prevValue = value = configsFlow.getValue();
                Set currentConfigs = (Set) value;
                SnackbarConfig.Entry entry = config;
                Intrinsics.checkNotNullParameter(currentConfigs, "<this>");
                // The copy keeps the insertion order of the remaining configs; if the config is
                // absent, the copy equals the old set.
                newValue = new LinkedHashSet<>(MapsKt.mapCapacity(currentConfigs.size()));
                Iterator iterator = currentConfigs.iterator();
                // Only the first matching entry is removed
                boolean first = false;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    boolean keep = true;
                    if (!first && Intrinsics.areEqual(element, entry)) {
                        first = true;
                        keep = false;
                    }
                    if (keep) {
                        newValue.add(element);
                    }
                }
            } while (!((MutableStateFlow) configsFlow).compareAndSet(prevValue, newValue));
        }

        Snackbar current = this.snackbar;
        // When l() is false and e() is true, a callback is attached that checks the config again
        // once the snackbar is shown.
        if (!current.isShown() && current.isShownOrQueued()) {
            BaseTransientBottomBar bar = this.snackbar;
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
            bar.addCallback(dismissIfInactive);
        }

        // This dismissal runs in every case, after the config has been removed from the active
        // set.
        this.snackbar.dismiss();
    }

}
