/*
 * Mutable product template record holding ids, names, links, a new flag, finition and a Label.
 */
package com.lorlavik.android.models.local.product

import com.google.gson.annotations.SerializedName

class Template(
    var id: Int,
    var ptid: Int,
    var tid: Long,
    var fid: Int,
    var socid: Int,
    var name: String,
    var url: String,
    var link: String,
    var image: String,
    var new: Boolean,
    var finition: String,
    var label: Label,
    @SerializedName("suboccasion_name")
    var suboccasionName: String?
)
