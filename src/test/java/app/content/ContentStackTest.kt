/*
 * Holds Robolectric unit tests for two content pieces. The first is a ContentStack driven by
 * BackNavigationAction. The second is the data-URL scheme handler, which accepts data: requests,
 * returns Unhandled for them and rejects other requests with an IllegalStateException.
 */
package app.content

import app.urlscheme.DataUrlSchemeContentRequestHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ContentRequestResult
import stack.ContentStack

@RunWith(RobolectricTestRunner::class)
class ContentStackTest {
    @Test
    fun backNavigationPopsToTheRootAndNoFurther() {
        val stack = ContentStack("home")
        val root = ContentRequest.fromUrl("/home")!!
        val page = ContentRequest.fromUrl("/home/page")!!
        stack.push(root)
        stack.push(page)
        assertEquals(2, stack.sizeFlow.value)
        assertSame(page, stack.state.value)
        val back = BackNavigationAction(stack)
        back.invoke()
        assertSame(root, stack.state.value)
        assertEquals(0, stack.activeIndex.value)
        // A second back at the root leaves the single root entry in place instead of emptying the
        // stack.
        back.invoke()
        assertEquals(1, stack.sizeFlow.value)
    }

    @Test
    fun dataUrlHandlerLeavesDataUrlsToTheWebView() {
        val handler = DataUrlSchemeContentRequestHandler()
        val data = ContentRequest.fromUrl("data:text/html,hi")!!
        assertTrue(handler.canHandleContentRequest(data))
        assertEquals(ContentRequestResult.Unhandled, handler.handleContentRequest(data))
        val web = ContentRequest.fromUrl("https://example.org")!!
        try {
            handler.handleContentRequest(web)
            // Reached only if no exception was thrown. AssertionError is not an
            // IllegalStateException, so the catch below does not swallow it and the test fails.
            throw AssertionError("validate() let a request through that the handler cannot handle")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("cannot handle"))
        }
    }
}
