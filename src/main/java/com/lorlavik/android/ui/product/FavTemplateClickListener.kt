/*
 * Logs the tag of a tapped favorite template view as its template id.
 */
package com.lorlavik.android.ui.product

import android.view.View

import com.orhanobut.logger.Logger

internal object FavTemplateClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val templateId: Any? = view.getTag()
        // Views without a tag are ignored.
        if (templateId != null) {
            Logger.d("POP on fav template : $templateId")
        }
    }
}
