/*
 * Function object that compares a buffer's text with a character sequence by content, shared
 * through one companion instance.
 */
package app.cache

import t0.TextBuffer

class ContentEqualsReference : (TextBuffer, CharSequence) -> Boolean
{
    override fun invoke(b: TextBuffer, second:CharSequence): Boolean {
        return     b.text.contentEquals(second)
    }

    companion object
    {
        @JvmField
        val CONTENT_EQUALS = ContentEqualsReference()
    }
}
