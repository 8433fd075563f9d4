package com.lorlavik.android.ui.product

import android.net.Uri

import kotlin.jvm.internal.Ref

/** Appends "widthxheight," of each resolved uri to [whConcat]. */
internal class WhConcatAppender(
    private val whConcat: Ref.ObjectRef<String>
) : Function3<Int, Int, Uri, Unit> {
    override fun invoke(width: Int, height: Int, uri: Uri) {
        // Each call appends, for example, "640x480,", so the text always ends with a comma.
        whConcat.element += "$width" + "x" + "$height" + ","
    }
}
