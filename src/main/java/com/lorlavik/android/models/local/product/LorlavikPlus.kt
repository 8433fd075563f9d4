/*
 * Holds one text string, empty by default until assigned.
 */
package com.lorlavik.android.models.local.product

class LorlavikPlus {
    var text: String = ""
}
