/*
 * Models a saved draft whose fields Gson fills from the snake_case JSON keys named in each
 * annotation, while id has no annotation and maps to the key "id". Shared-album data sits in the
 * trailing optional fields, and hasContributors reads only the contribution count.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class Draft(
    var id: Int,

    @SerializedName("did")
    var did: Int,

    @SerializedName("tid")
    var tid: Long,

    @SerializedName("title")
    var title: String,

    @SerializedName("date_creation")
    var dateCreation: String,

    @SerializedName("date_update")
    var dateUpdate: String,

    @SerializedName("date_expiration")
    var dateExpiration: String,

    @SerializedName("image_url")
    var imageUrl: String,

    @SerializedName("perso_url")
    var persoUrl: String? = null,

    @SerializedName("add_basket_url")
    var addBasketUrl: String? = null,

    @SerializedName("order_url")
    var orderUrl: String? = null,

    @SerializedName("reorder_url")
    var reorderUrl: String? = null,

    @SerializedName("shared_album")
    var sharedAlbum: Boolean? = null,

    @SerializedName("shared_album_contributions_open")
    var contributionsOpen: Boolean? = null,

    @SerializedName("shared_album_url")
    var sharedAlbumUrl: String? = null,

    @SerializedName("shared_album_contributions_count")
    var contributionsCount: Int = 0,

    @SerializedName("shared_album_contributions_url")
    var contributionsUrl: String? = null
) {

    /**
     * Tests only the count and not contributionsUrl or contributionsOpen.
     */
    fun hasContributors(): Boolean {
        // A count of 3 gives true; 0, the default, or any negative count gives false.
        return contributionsCount > 0
    }
}
