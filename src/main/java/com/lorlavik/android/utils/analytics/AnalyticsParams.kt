/*
 * Builds Android Bundles of analytics parameters for Facebook and Firebase, either from a Product
 * or from loose fields. The Product overload for Facebook unpacks the product and delegates to the
 * field-based version, while the Firebase Product overload writes its keys directly. Facebook
 * bundles are always new, whereas the Firebase variants add into the caller's bundle and return
 * that same bundle, so any existing entries under the same keys are overwritten.
 */
package com.lorlavik.android.utils.analytics

import android.os.Bundle

import com.lorlavik.android.models.local.product.Product

class AnalyticsParams {
    companion object {

        /**
         * A missing productOccasion becomes empty strings for both names, so the Facebook bundle
         * always has all four keys.
         */
        fun facebookParams(product: Product) =
            facebookParams(
                product.name,
                product.ptid,
                product.tid,
                product.productOccasion?.occasionName ?: "",
                product.productOccasion?.subOccasionName ?: ""
            )

        fun facebookParams(
            name: String,
            ptid: Int,
            tid: Long,
            occasionName: String,
            subOccasionName: String
        ): Bundle {
            return Bundle().apply {
                putString("fb_content", name)
                // Content id joins the two ids with an underscore, for example ptid 12 and tid 345
                // give "12_345".
                putString("fb_content_id", "${ptid}_${tid}")
                putString("fb_content_type", occasionName)
                putString(AnalyticsConstants.SUBOCCASION, subOccasionName)
            }
        }

        /**
         * The type chooses where fb_content and fb_content_id come from, while fb_content_type is
         * always occasionName; for example type "occasion", occasionName "Birth", occasionId "7"
         * gives content "Birth" and id "7".
         */
        fun facebookParams(
            type: String,
            occasionName: String,
            occasionId: String? = null,
            subOccasionName: String? = null,
            subOccasionId: String? = null
        ): Bundle {
            return Bundle().apply {
                val subOccasion: String
                val occasionIdC: String
                if (type == AnalyticsConstants.SUB_OCCASION) {
                    // With the sub-occasion type both subOccasionId and subOccasionName must be
                    // non-null, otherwise the !! throws NullPointerException; the occasion branch
                    // likewise needs occasionId.
                    occasionIdC = subOccasionId!!
                    subOccasion = subOccasionName!!
                } else if (type == AnalyticsConstants.OCCASION) {
                    subOccasion = occasionName
                    occasionIdC = occasionId!!
                } else {
                    // Any other type yields empty content and id "0".
                    subOccasion = ""
                    occasionIdC = "0"
                }

                putString("fb_content", subOccasion)
                putString("fb_content_id", occasionIdC)
                putString("fb_content_type", occasionName)
            }
        }

        fun firebaseParams(bundle: Bundle, product: Product): Bundle {
            return bundle.apply {
                // Product id is always written, while occasion keys are only added when the whole
                // productOccasion chain is non-null.
                putString(AnalyticsConstants.PRODUCT_ID, "${product.ptid}_${product.tid}")
                putString(AnalyticsConstants.PRODUCT_NAME, product.name)
                product.productOccasion?.occasionName?.let {
                    putString(AnalyticsConstants.OCCASION, it)
                }
                product.productOccasion?.subOccasionName?.let {
                    putString(AnalyticsConstants.SUB_OCCASION, it)
                }
            }
        }

        fun firebaseParams(
            bundle: Bundle,
            name: String?,
            ptid: Int?,
            tid: Long?,
            occasionName: String?,
            subOccasionName: String?
        ): Bundle {
            return bundle.apply {
                // Product id is written only when both ids are present; each other key is skipped
                // when null, leaving any value already in the bundle untouched.
                if (ptid != null && tid != null) {
                    putString(AnalyticsConstants.PRODUCT_ID, "${ptid}_${tid}")
                }
                if (name != null) {
                    putString(AnalyticsConstants.PRODUCT_NAME, name)
                }
                if (occasionName != null) {
                    putString(AnalyticsConstants.OCCASION, occasionName)
                }
                if (subOccasionName != null) {
                    putString(AnalyticsConstants.SUB_OCCASION, subOccasionName)
                }
            }
        }
    }
}
