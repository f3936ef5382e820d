/*
 * Base holder that pairs a root KgoUrl with a ContentStackManipulation source; both are fixed at
 * construction and exposed through getters.
 */
package app.content;

import url.KgoUrl;

public abstract class ContentHolder {
    public final KgoUrl root;
    public final ContentStackManipulation source;

    public ContentHolder(KgoUrl root, ContentStackManipulation source) {
        this.root = root;
        this.source = source;
    }

    public ContentStackManipulation getSource() {
        return this.source;
    }

    public KgoUrl getRoot() {
        return this.root;
    }
}
