/*
 * Reports whether paging is idle: true only when refresh, append and prepend are NotLoading both
 * combined and at the source, so an Error also gives false.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

fun CombinedLoadStates.isNotLoading(): Boolean {
	return refresh is LoadState.NotLoading
		&& append is LoadState.NotLoading
		&& prepend is LoadState.NotLoading
		&& source.refresh is LoadState.NotLoading
		&& source.append is LoadState.NotLoading
		&& source.prepend is LoadState.NotLoading
}
