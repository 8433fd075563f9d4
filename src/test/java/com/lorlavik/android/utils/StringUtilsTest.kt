/*
 * Checks that image addresses on the dev-app, dev2 and preprod3 hosts come back pointing at the
 * www host, through both replaceHostUrl and replaceHostUrlOrNull.
 */
package com.lorlavik.android.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringUtilsTest {

    /** Image addresses of any server variant are rewritten to the images host; blank gives null. */
    @Test
    fun replaceHostUrlPointsEveryVariantAtTheImagesHost() {
        assertEquals("https://www.cardshop.example/img/a.jpg",
            StringUtils.replaceHostUrl("https://dev-app.cardshop.example/img/a.jpg"))
        assertEquals("https://www.cardshop.example/img/b.jpg",
            StringUtils.replaceHostUrl("https://dev2.cardshop.example/img/b.jpg"))
        assertEquals("https://www.cardshop.example/img/c.jpg",
            StringUtils.replaceHostUrlOrNull("https://preprod3.cardshop.example/img/c.jpg"))
        // An address already on the www host comes back unchanged.
        assertEquals("https://www.cardshop.example/img/d.jpg",
            StringUtils.replaceHostUrl("https://www.cardshop.example/img/d.jpg"))
        // A blank string gives null from the OrNull variant instead of an address.
        assertNull(StringUtils.replaceHostUrlOrNull(" "))
    }
}
