/*
 * Switches to another tab when a request names a content stack other than the current one and that
 * name maps to a tab index. canHandleContentRequest checks both conditions through the tabLookup
 * function. handleContentRequest resolves the index again and passes it, with the request, to
 * showTab.
 */
package app.renvitro;

import app.content.ContentRequest;

import stack.ContentStack;

import app.dependencies.TabSwitchDispatcher;

import app.dependencies.TabIndexLookup;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import requesthandler.ContentRequestHandler;

import result.ContentRequestResult;

import util.ContentRequestUtils;

/**
 * Handles content requests that target another content stack by showing that stack's tab.
 */
public final class ContentStackRequestHandler implements ContentRequestHandler {

    public final ContentStack contentStack;
    /**
     * Maps a stack name to its tab index, or to null when no tab shows that stack.
     */
    public final Function1<String, Integer> tabLookup;
    public final Function2<Integer, ContentRequest, Unit> showTab;

    public ContentStackRequestHandler(
            ContentStack contentStack,
            TabIndexLookup tabLookup,
            TabSwitchDispatcher showTab
    ) {
        Intrinsics.checkNotNullParameter(contentStack, "contentStack");
        this.contentStack = contentStack;
        this.tabLookup = tabLookup;
        this.showTab = showTab;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        String currentName = contentStack.currentName;
        if (currentName == null) {
            return false;
        }
        String contentStackName = contentRequest.content.getContentStackName();
        if (contentStackName == null) {
            return false;
        }
        // A request for the stack already showing is declined. For example, a current stack "home"
        // and a requested stack "news" whose lookup returns 2 is accepted, while "home" to "home"
        // is not.
        return !currentName.equals(contentStackName)
                && tabLookup.invoke(contentStackName) != null;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        String contentStackName = contentRequest.content.getContentStackName();
        Intrinsics.checkNotNull(contentStackName);
        Integer tabIndexInt = tabLookup.invoke(contentStackName);
        // The lookup runs again here, and if it now returns null, the first tab at index 0 is
        // shown instead of failing.
        int tabIndex = tabIndexInt != null ? tabIndexInt : 0;
        showTab.invoke(tabIndex, contentRequest);
        return ContentRequestResult.Handled.INSTANCE;
    }

}
