/*
 * Shows a full-screen bottom sheet for picking a location. It inflates a view binding, titles the
 * sheet "from" or "to" by the bone's recent-search tag, and hosts two Compose areas: a search
 * field whose callbacks call the bone, and a result list built from the same bone. Dismissing the
 * sheet clears the bone's data source before the base class handles the dismissal.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.databinding.FragmentLocationSearchBinding
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.RecentSearchDataSourceContext

class LocationSearchFragment :
    FullScreenMiraiBottomSheetDialogFragment<LocationSearchBone>() {
    private var _binding: FragmentLocationSearchBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the firstPoint and emptyLegsFirstPoint tags give the "from" title; any other tag
        // value gets "to".
        binding.title.setText(
            if (bone.recentSearchDataSourceTag == RecentSearchDataSourceContext.firstPoint ||
                bone.recentSearchDataSourceTag == RecentSearchDataSourceContext.emptyLegsFirstPoint
            ) {
                R.string.cmn_from_txt
            } else {
                R.string.cmn_to_txt
            }
        )
        binding.searchTextField.setContent {
            Column(modifier = Modifier.fillMaxWidth()) {
                SearchTextField(
                    modifier = Modifier.fillMaxWidth(),
                    type = bone.dialogType,
                    onClear = {
                        bone.clearSearchField()
                    },
                    onTextChange = {
                        if (it.length > 2) {
                            // Only text of three or more characters is searched: "Mo" does
                            // nothing, while "Mos" calls searchLocation; one or two characters
                            // leave the earlier results in place.
                            bone.searchLocation(it)
                        }
                        if (it.isEmpty()) {
                            // Deleting all text acts like the clear button.
                            bone.clearSearchField()
                        }
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        binding.searchResult.setContent {
            // Shares the bone that the search field's callbacks call.
            LocationSearchContent(
                modifier = Modifier.fillMaxSize(),
                bone = bone
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, so the bone's data is reset on every dismissal.
        bone.clearDataSource()
        super.onDismiss(dialog)
    }
}
