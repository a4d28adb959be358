package com.tortetro.wishesjob.widget.autocomplete

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.widget.EditText
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.widget.autocomplete.presenter.MaterialPartitionPresenter
import com.tortetro.wishesjob.widget.autocomplete.presenter.MaterialPresenter
import com.tortetro.wishesjob.widget.autocomplete.presenter.MaterialSpecificationPresenter
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.autocomplete.presenter.TextPresenter

/**
 * Wires edit fields to autocomplete popups. A picked item replaces the field's text.
 */
object AutocompleteUtil {

    private fun <T> create(editText: EditText, presenter: AutocompletePresenter<T>, onPicked: (T) -> Unit): Autocomplete<T> {
        return Autocomplete.on<T>(editText)
            .with(6f)
            .with(ColorDrawable(Color.WHITE))
            .with(presenter)
            .with(object : AutocompleteCallback<T> {
                override fun onPopupItemClicked(editable: Editable, item: T, position: Int): Boolean {
                    onPicked(item)
                    return true
                }

                override fun onPopupVisibilityChanged(shown: Boolean) {
                }
            })
            .build()
    }

    private fun setPicked(editText: EditText, text: String) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /**
     * Opens the popup with the field's text when the field gains focus or is tapped, and closes
     * it when the field loses focus. beforeShow runs first.
     */
    private fun showOnFocus(editText: EditText, autocomplete: Autocomplete<*>, beforeShow: () -> Unit = {}) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                beforeShow()
                autocomplete.showPopup(editText.text.toString())
            } else {
                autocomplete.dismissPopup()
            }
        }
        editText.setOnClickListener {
            beforeShow()
            autocomplete.showPopup(editText.text.toString())
        }
    }

    /**
     * Material name and specification. Picking a name fills the unit from the material list and
     * moves on to the specification, whose suggestions follow the name in etName. With
     * showOnFocus both popups open as soon as their field is entered, otherwise once typing starts.
     */
    fun initMaterialAutoPop(etName: EditText, etSpecification: EditText, etUnit: EditText?, showOnFocus: Boolean = false) {
        val context = etName.context
        val specificationPresenter = MaterialSpecificationPresenter(context)
        val specification = create(etSpecification, specificationPresenter) { setPicked(etSpecification, it) }
        var loadedName = etName.text.toString()
        // Also runs for an empty name, so the loading view goes once the material list is there.
        specificationPresenter.loadMaterialSpecification(loadedName)

        val namePresenter = MaterialPresenter(context)
        val name = create(etName, namePresenter) { picked ->
            setPicked(etName, picked)
            if (etUnit != null) {
                Const.materialList?.firstOrNull { it.name == picked }?.let { setPicked(etUnit, it.units) }
            }
            etSpecification.requestFocus()
        }
        namePresenter.loadMaterialData()

        // The specifications are reloaded when a changed name is left, typed or picked.
        etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (showOnFocus) name.showPopup(etName.text.toString())
            } else {
                name.dismissPopup()
                if (etName.text.toString() != loadedName) {
                    loadedName = etName.text.toString()
                    specificationPresenter.setTextList(emptyList())
                    specificationPresenter.loadMaterialSpecification(loadedName)
                }
            }
        }
        if (showOnFocus) {
            etName.setOnClickListener { name.showPopup(etName.text.toString()) }
            showOnFocus(etSpecification, specification)
        }
    }

    /**
     * Units in use in the material list.
     */
    fun initMaterialUnitAutoPop(etUnit: EditText) {
        val presenter = TextPresenter(etUnit.context)
        val autocomplete = create(etUnit, presenter) { setPicked(etUnit, it) }
        // The material list may load later, so the units are read each time the popup opens.
        showOnFocus(etUnit, autocomplete) {
            presenter.setTextList(Const.materialList.orEmpty().map { it.units }.filter { it.isNotBlank() }.distinct())
        }
    }

    /**
     * Partitions of the project fkproject.
     */
    fun initPartitionAutoPop(etArea: EditText, fkproject: String) {
        val presenter = MaterialPartitionPresenter(etArea.context)
        val autocomplete = create(etArea, presenter) { setPicked(etArea, it) }
        presenter.loadMaterialSpecification(fkproject)
        showOnFocus(etArea, autocomplete)
    }

    fun initTextAutoPop(editText: EditText, list: List<String>) {
        val autocomplete = create(editText, TextPresenter(editText.context, list)) { setPicked(editText, it) }
        showOnFocus(editText, autocomplete)
    }

    /**
     * Accounts logged in with before.
     */
    fun initAccountAutoPop(etAccount: EditText) {
        val presenter = SearchPresenter(etAccount.context, SearchPresenter.SearchType.SEARCH_ACCOUNT)
        val autocomplete = create(etAccount, presenter) { setPicked(etAccount, it) }
        showOnFocus(etAccount, autocomplete)
    }

    /**
     * Opens a popup of the specifications of materialName under editText, for a field that is
     * only chosen into. The pick is written into editText and passed to onPicked.
     */
    fun showMaterialSpecificationAutoPop(materialName: String, editText: EditText, onPicked: (String) -> Unit) {
        val presenter = MaterialSpecificationPresenter(editText.context)
        val autocomplete = create(editText, presenter) {
            setPicked(editText, it)
            onPicked(it)
        }
        autocomplete.setEnabled(false)
        presenter.loadMaterialSpecification(materialName)
        autocomplete.showPopup("")
    }
}
