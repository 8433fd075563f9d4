/*
 * Request body pairing an email with ptid, tid, date and offers.
 */
package com.lorlavik.android.models.remote

class SampleData(
        val email: String,
        val ptid: Int,
        val tid: Long,
        val date: String,
        val offers: Boolean
)
