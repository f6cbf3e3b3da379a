/*
 * Keeps the user's currently issued coupons in a shared state flow that collectors observe through
 * coupons. Adding a coupon by code or by referral first calls the matching create endpoint, then
 * reloads the coupon list and asks SuggestStorage to update its suggestions, in that order. Any
 * failure is returned to the caller as a failed Result instead of being thrown.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.services.network.CreateCouponByCode
import ru.obrorio.flighttaxi.services.network.CreateCouponByRef
import ru.obrorio.flighttaxi.services.network.UserCouponList
import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByCodeRequest
import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByRefRequest
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.CouponStatus

object CouponStorage {

    private val mutableCoupons = MutableStateFlow<List<Coupon>>(emptyList())
    val coupons: StateFlow<List<Coupon>> = mutableCoupons.asStateFlow()

    suspend fun refreshData() {
        // A failed list request gives an empty list, which clears the published coupons. Otherwise
        // coupons are sorted by amount, smallest first.
        val result = UserCouponList.list().getOrNull()?.value?.sortedBy { it.amount.amount } ?: emptyList()
        // Filtering after sorting keeps the ascending order, and only coupons with Issued status
        // are published.
        mutableCoupons.emit(result.filter { it.status == CouponStatus.Issued })
    }

    /**
     * getOrThrow turns a failed create into an exception, so the list is reloaded only after a
     * successful create. On success the Result holds an empty string.
     */
    suspend fun addCouponByCode(code: String) = kotlin.runCatching {
        val request = CreateCouponByCodeRequest(code)
        CreateCouponByCode.call(request).getOrThrow()
        refreshData()
        updateSuggest()
        ""
    }

    suspend fun addCouponByRef(ref: String) = kotlin.runCatching {
        val request = CreateCouponByRefRequest(ref)
        CreateCouponByRef.call(request).getOrThrow()
        refreshData()
        updateSuggest()
        ""
    }

    private suspend fun updateSuggest() {
        SuggestStorage.updateSuggestions()
    }

}
