package com.lorlavik.android.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractDeeplinkActivity : AppCompatActivity() {

    /**
     * Supplied by Koin's viewModel delegate for this activity.
     */
    private val subOccasionsViewModel: SubOccasionsViewModel by viewModel()

    fun translateGeneralDeeplink(url: String, openLink: (url: String) -> Unit) {
        Logger.d("POP url moulinette : $url")

        val inputMap: HashMap<String, String> = hashMapOf(
                "url" to (
                        if (url.contains("lorlavik://"))
                            url.replace("lorlavik://", "/")
                        else
                            url
                        )
        )

        Logger.d("POP moulinette input -> $inputMap")

        val deeplinkLiveData = subOccasionsViewModel.deeplinkTags(inputMap)
        deeplinkLiveData.observe(
                this,
                Observer {
                    Logger.d(it)
                    when (it.status) {
                        DataResult.Status.SUCCESS -> {
                            val popDeeplink = it.data
                            if (popDeeplink != null) {
                                val dataurl = popDeeplink["url "]
                                Logger.d("POP deeplink dataurl : $dataurl")
                                // A missing or blank resolved URL ends silently, without the
                                // browser fallback.
                                if (dataurl != null && !dataurl.isBlank()) {
                                    openLink(dataurl)
                                }
                            }
                        }
                        DataResult.Status.ERROR -> {
                            // The fallback opens the original url, not the rewritten one.
                            Logger.d("Lorlavik error : ${it.isNetworkError()}")
                            // EXTERNAL LINK
                            Navigator.openExternalBrowser(this, url)
                        }
                        else -> {
                        }
                    }
                }
        )

    }

}
