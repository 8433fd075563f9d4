/*
 * Holds one result entry; every field is fixed except isFavorite, which defaults to false.
 */
package com.lorlavik.android.models.local

data class Result(
    val ptid: Int,
    val tid: Long,
    val name: String,
    val preview: String,
    val new: Int,
    val labelText: String?,
    val labelColor: String?,
    var isFavorite: Boolean = false
)
