// Stand-in for Toasty (es.dmoral.toasty): success and error toasts showing the given text.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {

    /**
     * withIcon is taken for the caller; the toast shows the message text alone.
     */
    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)
}
