/*
 * Binds one order product row. It fills the title, a subtitle with a suffix added for the virtual
 * format, the detail label, an optional status badge coloured from the status strings, an optional
 * edit card and the preview image. The edit card appears only when the product has a non-blank
 * editUrl and dateEdit returns text. dateEdit parses the order date, sets a deadline of that date
 * plus two hours minus one minute, and turns the remaining seconds into French text. The edit text
 * and the whole row invoke itemOnClick with the same arguments.
 */
package com.lorlavik.android.ui.account.ordersHistory.orderProducts

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemOrderProductBinding
import com.lorlavik.android.models.local.OrderProduct
import com.lorlavik.android.utils.DateUtil
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.makeStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class OrderProductsItem(
    val binding: ItemOrderProductBinding,
    val context: Context,
    val itemOnClick: (String?, OrderProduct, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root){

    fun setData(orderProduct: OrderProduct, position: Int, detailsUrl: String?, date: String?) {
        binding.orderProductTitle.text = orderProduct.title
        if(orderProduct.format!="virtual")
            binding.orderProductSubtitle.text = orderProduct.subtitle
        else
            binding.orderProductSubtitle.text = orderProduct.subtitle+" - Virtuel"
        binding.orderProductDelivery.text = orderProduct.detailLabel
        // Holders are recycled, so every branch here and below sets visibility explicitly.
        // Otherwise a card from a previous product would stay visible.
        orderProduct.status?.let { status->
            binding.orderProductStatusCard.visibility = View.VISIBLE
            binding.orderProductStatusCard.setData(
                status.label,
                textColor = Color.parseColor(status.textColor),
                backgroundColor = Color.parseColor(status.backgroundColor))
        } ?: run {
            binding.orderProductStatusCard.visibility = View.GONE
        }
        binding.orderProductDelivery.text = orderProduct.detailLabel
        val edit = dateEdit(date)
        // The card shows only if editUrl and the timing text are both non-blank. A missing value
        // at either level hides it.
        orderProduct.editUrl?.takeIf { it.isNotBlank() }?.let {editUrl->
            edit?.takeIf { it.isNotBlank() }?.let{ timing->
                binding.orderProductEditCard.visibility = View.VISIBLE
                val text = context.getString(R.string.order_timing_edition)+" "+timing
                binding.orderProductEditText.text = text
                binding.orderProductEditText.makeStyle(arrayOf(timing), R.color.gray_90, Typeface.create(ResourcesCompat.getFont(context, R.font.dmsans_regular), Typeface.BOLD))
                binding.orderProductEditText.setOnClickListener {
                    itemOnClick.invoke(detailsUrl, orderProduct, position)
                }
            } ?: run  {
                binding.orderProductEditCard.visibility = View.GONE
            }
        } ?:run {
            binding.orderProductEditCard.visibility = View.GONE
        }
        // Only a non-blank preview starts an image load. Otherwise the image view is cleared.
        orderProduct.preview?.let{
            // The preview is passed through StringUtils.replaceHostUrl before Coil loads it with a
            // crossfade.
            if(it.isNotBlank()) binding.orderProductImage.load(orderProduct.preview?.let { preview->  StringUtils.replaceHostUrl(preview)}) {
                crossfade(true)
            } else binding.orderProductImage.setImageDrawable(null)
        } ?: binding.orderProductImage.setImageDrawable(null)
        binding.root.setOnClickListener {
            itemOnClick.invoke(detailsUrl, orderProduct, position)
        }
    }

    /**
     * Returns the remaining edit time as text, or null once the window has closed.
     */
    private fun dateEdit(date:String?):String?{
        // If date is null or parsing fails, d keeps this current time. The window then looks
        // freshly opened: 7140 s remain, shown as "1 heure et 59 minutes."
        var d:Date? = Date()
        Logger.d("POP date : $date")

        if(date!=null) {
            // The pattern expects an offset after the seconds, for example
            // 2024-05-01T10:00:00+0000.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("utc")
            try {
                d = sdf.parse(date)
            } catch (e: Exception) {
                Logger.d("POP catch date : ${e.message}")
            }
        }
        // The deadline is the order time plus two hours minus one minute.
        val addHoursToDate = DateUtil.addHoursToDate(d ?: Date(), 2)
        val addMinutesToDate = DateUtil.addMinutesToDate(addHoursToDate, -1)
         // Seconds remaining, as a float. For an order placed 30 minutes ago, the deadline is 119
         // minutes after it, so 89 min = 5340 s remain.
         val soustract = (addMinutesToDate.time - Date().time)/1000f

        // A passed deadline or a date more than two hours ahead gives null, which hides the card.
        return if(soustract.toDouble()in 0.0 ..7200.0){
            // editing still possible: describe the remaining time

            val hours:Int = ((soustract/3600f)*100f).roundToInt()/100
            // The remaining minutes. 5340 s gives 29, so the text is "1 heure et 29 minutes." For
            // 3599 s, -1.67 rounds to -2, so 0 minutes and the text is "1 heure."
            val minutes:Int = (((soustract-hours*3600f)/60)*100f).roundToInt()/100
            var text = ""

            if(hours>0) text += "$hours heure"
            // Zero minutes adds nothing. With 30 s left, hours and minutes are both 0, so the
            // result is "." and that still counts as non-blank.
            if (minutes>1) {
                if (hours > 0) text += " et "
                text += minutes.toString() + " minutes"
            } else if(minutes==1){
                if (hours>0)
                    text += " et "
                text += minutes.toString() + " minute"
            }
            "$text."
        }
        else {
            null
        }
    }

}
