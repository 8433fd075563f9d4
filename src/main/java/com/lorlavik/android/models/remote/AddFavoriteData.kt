/*
 * Request body naming the favorite to add by ptid, tid and fid.
 */
package com.lorlavik.android.models.remote

class AddFavoriteData(
        val ptid: Int,
        val tid: Long,
        val fid: Int
)
