/*
 * View model with no fields or methods. SplashBinder only null-checks it.
 */
package app.contentbinding;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {
}
