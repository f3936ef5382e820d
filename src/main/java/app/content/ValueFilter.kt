/*
 * Tests a holder for equality with the expected holder, using equals.
 */
package app.content

internal class ValueFilter(
    private val expected: ContentHolder
) {
    fun test(value: ContentHolder): Boolean = value == expected
}
