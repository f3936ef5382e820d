/*
 * Holds a section heading row's style and its title. The title is passed through
 * ContentRequestUtils.nullIfBlank, and a null title makes the heading binder hide the row.
 */
package usermenu;

import androidx.lifecycle.ViewModel;

import style.UserMenuStyle;
import util.ContentRequestUtils;

public final class SectionHeadingViewModel extends ViewModel {

    public final UserMenuStyle style;
    public final String title;

    public SectionHeadingViewModel(String title, UserMenuStyle style) {
        this.style = style;
        this.title = ContentRequestUtils.nullIfBlank(title);
    }
}
