// Stand-in for GlideToVectorYou's listener (com.github.twocoffeesoneteam.glidetovectoryou).
package com.github.twocoffeesoneteam.glidetovectoryou

interface GlideToVectorYouListener {
    fun onLoadFailed()
    fun onResourceReady()
}
