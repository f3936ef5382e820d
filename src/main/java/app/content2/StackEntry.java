package app.content2;

import url.KgoUrl;

/** A content holder as an entry of a content stack, the name the stack's callers cast to. */
public abstract class StackEntry extends ContentHolder {
    public StackEntry(KgoUrl root, ContentStackManipulation source) {
        super(root, source);
    }
}
