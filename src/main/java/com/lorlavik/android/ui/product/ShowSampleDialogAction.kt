/*
 * Opens the fragment's sample dialog, using the format's virtual card sample when present and
 * otherwise the product's sample, with HTML messages flattened to plain text first.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.Format

private class ShowSampleDialogAction(private val format: Format, private val fragment: ProductFragment) :
    () -> Unit {
    override fun invoke() {
        if (format.virtualCardSample != null) {
            val sampFormat: String =
                android.text.Html.fromHtml(
                    format.virtualCardSample?.message,
                    android.text.Html.FROM_HTML_MODE_COMPACT
                ).toString()

            // Virtual card samples pass no placeholder and true as the last flag.
            fragment.dialogSample(
                format.virtualCardSample?.title,
                sampFormat, null, true
            )
        } else {
            val samp: String =
                android.text.Html.fromHtml(
                    fragment.productData?.product?.sample?.message,
                    android.text.Html.FROM_HTML_MODE_COMPACT
                ).toString()


            // The product sample passes false and its placeholder, with a null or blank
            // placeholder replaced by an empty string.
            fragment.dialogSample(
                fragment.productData?.product?.sample?.title,
                samp, fragment.productData?.product?.sample?.placeholder.let { if (it.isNullOrBlank()) "" else it }, false
            )
        }
    }
}
