package com.weldaza.sdk.components.presenters.paymenttype.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.weldaza.sdk.components.custombrowser.ECMPActivityWEB

/**
 * Обработчик нажатия, запускающий переход на URL WEB-формы
 * @param url адрес WEB-формы
 * @param pairsLink перечень текста ссылки и ее позиции вхождения
 * @param messageLink всё сообщение, несущее ссылку
 * @param activity активность для запуска перехода
 */
class LinkClickListener(
    private val url: String,
    private val pairsLink: List<MutableList<Pair<String, Int>>>,
    private val messageLink: String,
    private val activity: Activity
) : View.OnClickListener {
    /**
     * The form opens in ECMPActivityWEB with the URL passed under the "url" extra. The view
     * argument may be null and is not used.
     */
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("url", url)

        val intent = Intent(activity, ECMPActivityWEB::class.java)
        intent.putExtras(bundle)

        activity.startActivity(intent)
    }
}
