/*
 * Groups four immutable strings: image and gif, each with a _2x variant.
 */
package com.lorlavik.android.models.local.product.format.info

class Gif(val image: String,
          val image_2x: String,
          val gif: String,
          val gif_2x: String)
