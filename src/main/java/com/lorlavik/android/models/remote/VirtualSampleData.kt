/*
 * Request body like SampleData, but with no date field.
 */
package com.lorlavik.android.models.remote

class VirtualSampleData(
        val email: String,
        val ptid: Int,
        val tid: Long,
        val offers: Boolean
)
