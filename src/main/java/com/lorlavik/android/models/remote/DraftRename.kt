package com.lorlavik.android.models.remote

/**
 * Body of a draft rename. The property name acts as the payload key.
 */
class DraftRename(
        val title: String
)
