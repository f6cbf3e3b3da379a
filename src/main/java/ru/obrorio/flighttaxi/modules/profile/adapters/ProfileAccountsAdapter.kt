/*
 * Pager adapter that builds one account card per entry in AccountStorage, reading the list on
 * every access. Each card gets a title and description chosen by account type, plus the balance
 * text. Only personal accounts get a replenish button, which reports back through the callback.
 */
package ru.obrorio.flighttaxi.modules.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.core.extensions.safeClickListener
import ru.obrorio.flighttaxi.databinding.ViewAccountBinding
import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType

class ProfileAccountsAdapter(val callback: (AccountCardAction) -> Unit) : PagerAdapter() {

    /**
     * Re-read on each access, so getCount and instantiateItem see whatever the storage holds at
     * the moment of the call.
     */
    private val accounts: List<Account>
        get() = AccountStorage.data

    enum class AccountCardAction {
        replenish, detail
    }

    override fun getCount(): Int = accounts.size

    /**
     * instantiateItem returns the card view itself as the page key, so an identity comparison with
     * the view is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewAccountBinding.inflate(LayoutInflater.from(container.context), container, false)

        val card = binding.root

        // Sizes the card from the container's current width less 40 dp, so it relies on the
        // container already having been laid out.
        card.layoutParams = card.layoutParams.apply { width = container.width - 40.dp }

        val account = accounts[position]

        binding.accountDetailBtn.visibility = View.GONE
        binding.accountName.text = when (account.type) {
            PaymentMethodType.Personal -> card.resources.getString(R.string.prflscr_acctbal_sectiontitle)
            else -> card.resources.getString(R.string.prflscr_corpacct_sectiontitle)
        }

        binding.accountDescription.text = when (account.type) {
            PaymentMethodType.Personal -> card.resources.getString(R.string.prflscr_topupuracct_cta)
            else -> card.resources.getString(R.string.corporate_account_description)
        }

        // Replenishment is offered only for personal accounts; every other type hides the button.
        binding.replenishBtn.visibility =
            if (account.type != PaymentMethodType.Personal) View.GONE else View.VISIBLE
        binding.accountBalance.text = account.specificString
        binding.replenishBtn.safeClickListener {
            callback(AccountCardAction.replenish)
        }

        container.addView(card)

        return card
    }

    /**
     * With several accounts each page takes 95.5% of the pager width so the next card peeks in,
     * while a single card fills it.
     */
    override fun getPageWidth(position: Int): Float {
        return if (accounts.size > 1) {
            0.955f
        } else {
            1f
        }
    }
}
