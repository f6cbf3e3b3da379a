/*
 * Shows a form for adding or editing a document: number, issue date, expiry date and country of
 * issue, with a save button. onViewCreated fills the views from the bone's countryOfIssue and dto,
 * puts date masks on both date fields and wires the listeners. The fragment is its own
 * TextWatcher, so each edit re-runs validateForm, which turns the save button on or off. The bone
 * holds the form state across navigation, so saveFormData must copy the views into bone.dto before
 * the country picker opens and before saving.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers.documents

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.github.torrerix.kodatimes.toDateTime

import org.joda.time.DateTime

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.databinding.FragmentAddDocumentBinding
import ru.obrorio.flighttaxi.modules.SearchCountryOfIssueBone
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class AddDocumentFragment : BindingBaseFragment<AddDocumentBone, FragmentAddDocumentBinding>(
    FragmentAddDocumentBinding::inflate
), TextWatcher {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bone.countryOfIssue?.let { binding.countryText.setText(it.name) }

        // Each underscore is a digit slot and the dots are fixed, so typing 01022024 shows as
        // 01.02.2024, which matches the dd.MM.YYYY pattern parsed later.
        val mask = UnderscoreDigitSlotsParser().parseSlots("__.__.____")
        val formatWatcher: FormatWatcher = MaskFormatWatcher(
            MaskImpl.createTerminated(mask)
        )
        // Each field gets its own MaskFormatWatcher instance built from the same slots.
        MaskFormatWatcher(MaskImpl.createTerminated(mask)).installOn(binding.expireDateText)
        formatWatcher.installOn(binding.issuedDateText)

        bone.dto?.let { dto ->
            binding.documentNumberText.setText(dto.number)

            // Dates are written as bare digits such as 01022024, and the installed mask adds the
            // dots.
            binding.issuedDateText.setText(dto.issuedDate.toDateTime().toString("ddMMYYYY") ?: "")
            binding.expireDateText.setText(dto.expireDate?.toDateTime()?.toString("ddMMYYYY") ?: "")
            // A country picked in the picker wins over the dto's countryIso; otherwise the name is
            // looked up by iso3, and the text is empty when no country matches.
            binding.countryText.text =
                if (bone.countryOfIssue == null) CountryStorage.data.firstOrNull { it.iso3 == dto.countryIso }?.name
                    ?: "" else bone.countryOfIssue?.name ?: ""
        }
        binding.documentTypeText.text = context?.getString(bone.documentType.documentName)
        // Runs once before the listeners are attached, so the button state matches any prefilled
        // data.
        validateForm()

        binding.countryOfIssue.setOnClickListener {
            // Saves the typed values first, because the picker's callback only sets
            // countryOfIssue.
            saveFormData()
            bone.show(SearchCountryOfIssueBone { bone.countryOfIssue = it })
        }

        binding.documentNumberText.addTextChangedListener(this)
        binding.issuedDateText.addTextChangedListener(this)
        binding.expireDateText.addTextChangedListener(this)

        // A missing or empty id means a new document, so the button saves; otherwise it updates.
        if (bone.dto?.id.isNullOrEmpty()) {
            binding.saveBtn.text = this.resources.getString(R.string.cmn_save_btn)
            binding.saveBtn.setOnClickListener {
                saveFormData()
                bone.saveAndGoBack()
            }
        } else {
            binding.saveBtn.text = this.resources.getString(R.string.updateappscr_update_btn)
            binding.saveBtn.setOnClickListener {
                saveFormData()
                bone.updateAndGoBack()
            }
        }
    }

    private fun saveFormData() {
        // An unparsable issue date becomes the current time, and an unparsable expiry date becomes
        // null. The country comes only from bone.countryOfIssue, and is empty when nothing was
        // picked.
        bone.dto = Passport(
            bone.dto?.id ?: "",
            bone.countryOfIssue?.iso3 ?: "",
            binding.documentNumberText.text.toString(),
            (binding.issuedDateText.text.toString().toDateTime("dd.MM.YYYY")?.toDate()
                ?: DateTime.now().toDate()),
            (binding.expireDateText.text.toString().toDateTime("dd.MM.YYYY"))?.toDate(),
            null,
            bone.documentType
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        validateForm()
    }

    /**
     * The button is enabled only when all of these hold: the number is non-empty, the issue date
     * parses, the expiry date parses (not required for Other or BirthCertificate), the country
     * text is non-empty, the expiry date is not already past and the issue date is not in the
     * future. Joda treats a null instant as now, so an empty expiry date passes the expiry check.
     */
    private fun validateForm() {
        binding.saveBtn.isEnabled =
            binding.documentNumberText.text.isNotEmpty() &&
                    (binding.issuedDateText.text.toString().toDateTime(
                        "dd.MM.YYYY"
                    )) != null &&
                    (bone.documentType == DocumentType.Other || bone.documentType == DocumentType.BirthCertificate || binding.expireDateText.text.toString().toDateTime(
                        "dd.MM.YYYY"
                    ) != null) &&
                    binding.countryText.text.isNotEmpty() &&
                    !DateTime.now()
                        .isAfter(
                    binding.expireDateText.text.toString().toDateTime(
                        "dd.MM.YYYY"
                    )
                ) && !DateTime.now()
                        .isBefore(
                    binding.issuedDateText.text.toString().toDateTime(
                        "dd.MM.YYYY"
                    )
                )

    }
}
