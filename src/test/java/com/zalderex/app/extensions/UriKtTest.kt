/*
 * Checks that queryAsMap turns a URI's query into a map in which a name given twice keeps the
 * value it had first.
 */
package com.zalderex.app.extensions

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriKtTest {
    @Test
    fun repeatedQueryNameKeepsItsFirstValue() {
        val uri = Uri.parse("https://park.test/link?code=a&code=b&from=qr")
        assertEquals(mapOf("code" to "a", "from" to "qr"), uri.queryAsMap)
    }
}
