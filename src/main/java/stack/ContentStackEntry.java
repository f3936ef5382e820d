package stack;

import app.content.ContentStackManipulation;
import app.content.ContentHolder;
import url.KgoUrl;

/** A content stack entry with the content it shows; the web handler reads the content's URL. */
public abstract class ContentStackEntry extends ContentHolder {
    public final Content content = new Content();

    public ContentStackEntry(KgoUrl root, ContentStackManipulation source) {
        super(root, source);
    }

    /** What the entry shows. */
    public final class Content {
        public KgoUrl getUrl() {
            return root;
        }
    }
}
