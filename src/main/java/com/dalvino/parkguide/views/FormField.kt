/*
 * A text-entry compound view: it inflates a labelled box and checks the text against the rule
 * chosen by its FormFieldType. It shows the result through an icon, a border background and an
 * error line. Construction reads a placeholder and a type from XML, sets the keyboard input type
 * and validates once. After that, every text change runs validate(), which assigns isValid, and
 * the isValid setter repaints the visuals. For card expirations and list choices, the picker
 * methods make the box open a dialog on click, and the chosen value is written back through
 * ccExpiration or listSelection.
 */
package com.dalvino.parkguide.views

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.extensions.resolveColor
import com.dalvino.parkguide.extensions.fontResource
import com.dalvino.parkguide.extensions.isValidCCExpiration
import com.dalvino.parkguide.extensions.isValidCreditCardNumber
import com.dalvino.parkguide.extensions.isValidCVV
import com.dalvino.parkguide.extensions.isValidEmail
import com.dalvino.parkguide.extensions.isValidName
import com.dalvino.parkguide.extensions.isValidPassword
import com.dalvino.parkguide.extensions.isValidPhoneNumber
import com.dalvino.parkguide.extensions.isValidSeasonPass
import com.dalvino.parkguide.extensions.isValidZipCode
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.model.api.CardExpiration
import com.dalvino.parkguide.utils.SimpleTextChangeListener
import java.util.Calendar

class FormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var expirationDialog: AlertDialog? = null
    var listPickerDialog: AlertDialog? = null
    /**
     * Read from XML in init and switched by the picker methods; applyInputType runs only in init,
     * so a later change affects validation and error text but not the keyboard input type.
     */
    var type: FormFieldType = FormFieldType.Any
    /**
     * These views are looked up on every access, so they depend on the form_field layout that init
     * inflates.
     */
    val border: View
        get() {
            return findViewById<LinearLayout>(com.dalvino.parkguide.R.id.formFieldBox)
        }
    val editText: EditText
        get() {
            return findViewById(com.dalvino.parkguide.R.id.formFieldField)
        }
    val error: TextView
        get() {
            return findViewById(com.dalvino.parkguide.R.id.formFieldError)
        }
    val icon: ImageView
        get() {
            return findViewById(com.dalvino.parkguide.R.id.formFieldIcon)
        }

    val label: TextView
        get() {
            return findViewById(com.dalvino.parkguide.R.id.formFieldLabel)
        }

    val placeholder: String
        get() {
            return editText.hint.toString()
        }

    /**
     * Reads null both for empty text (isValid null) and for invalid text; setting it also fires
     * the text watcher, so validation runs more than once.
     */
    var text: String?
        get() {
            return when (isValid) {
                true -> editText.text?.toString()
                else -> null
            }
        }
        set(value) {
            editText.setText(value)
            validate()
        }

    /**
     * Three states: null means empty, with no icon, a neutral border and the error hidden; true
     * shows the success icon and border; false shows the error icon, border and message. The
     * setter only repaints and never re-runs validation.
     */
    var isValid: Boolean? = false
        set(value) {
            field = value

            if (value != null) {
                icon.isHidden = false
                when (value) {
                    true -> {
                        icon.setImageResource(R.drawable.form_success)
                        border.setBackgroundResource(R.drawable.form_field_background_success)
                    }
                    false -> {
                        icon.setImageResource(R.drawable.form_error)
                        border.setBackgroundResource(R.drawable.form_field_background_error)
                    }
                }
            } else {
                // Icon
                icon.isHidden = true
                border.setBackgroundResource(R.drawable.form_field_background)
            }

            // Error
            error.isHidden = value ?: true
        }

    /**
     * Written as MM/YY: month 3 and year 2031 become "03/31", and null clears the text.
     */
    var ccExpiration: CardExpiration? = null
        set(value) {
            field = value

            val expiration = when (value) {
                null -> ""
                else -> "${value.month.toString().padStart(2, '0')}/${value.year.toString().takeLast(2)}"
            }

            text = expiration
            validate()
        }

    /**
     * Must be set before showListPicker, which copies the labels into the dialog it builds; later
     * changes do not reach an already built dialog.
     */
    var list: List<GenericListPickerItem>? = null
        set(value) {
            field = value
        }

    /**
     * Shows pickerDescription as the text, validates, then passes the new selection, possibly
     * null, to onListSelectionChanged.
     */
    var listSelection: GenericListPickerItem? = null
        set(value) {
            field = value
            text = field?.pickerDescription
            validate()
            onListSelectionChanged?.invoke(field)
        }

    var onListSelectionChanged: ((listSelection: GenericListPickerItem?) -> Unit)? = null

    init {
        inflate(context, R.layout.form_field, this)
        val styledAttributes = context.obtainStyledAttributes(attrs, com.dalvino.parkguide.R.styleable.FormField)

        // Read XML
        this.setPlaceholder(styledAttributes.getString(0))
        // Index 1 of the styleable holds the type code; a missing attribute or an unknown code
        // both fall back to Any.
        val rawType = styledAttributes.getInt(1, FormFieldType.Any.getRawValue())
        this.type = FormFieldType.fromRawValue(rawType) ?: FormFieldType.Any
        // Any edit, including setText from the text setter, runs validate again.
        this.editText.addTextChangedListener(SimpleTextChangeListener({ validate() }))

        styledAttributes.recycle()

        // Must follow the type read above; the first validate paints the empty state, with the
        // label hidden and no icon.
        applyInputType()
        validate()
    }

    /**
     * Switches the type to CCExpiration and builds a month/year dialog, offering years from the
     * current year to 20 years ahead. It preselects the stored expiration, or else today's month
     * and year.
     */
    fun showExpirationPicker() {
        this.type = FormFieldType.CCExpiration

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val maxYear = currentYear + 20

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val dialogView: View = inflater.inflate(R.layout.dialog_month_year_picker, null)

        val minValue = 1
        val maxValue = 12
        val monthPicker = dialogView.findViewById(com.dalvino.parkguide.R.id.monthPicker) as NumberPicker
        monthPicker.minValue = minValue
        monthPicker.maxValue = maxValue
        // Calendar.MONTH counts from zero, so 1 is added to match the 1 to 12 range of the picker.
        monthPicker.value = ccExpiration?.month ?: (Calendar.getInstance().get(Calendar.MONTH) + 1)

        val yearPicker = dialogView.findViewById(com.dalvino.parkguide.R.id.yearPicker) as NumberPicker
        yearPicker.minValue = currentYear
        yearPicker.maxValue = maxYear
        yearPicker.value = ccExpiration?.year ?: currentYear

        builder.setView(dialogView)
            .setPositiveButton(
                R.string.generic_ok
            ) { _, _ -> ccExpiration = CardExpiration(monthPicker.value, yearPicker.value) }
            .setNegativeButton(R.string.generic_cancel) { _, _ -> expirationDialog?.cancel() }

        expirationDialog = builder.create()

        // Expose click behavior
        editText.isFocusable = false
        editText.isClickable = true
        editText.setOnClickListener { expirationDialog?.show() }
    }

    /**
     * Does nothing while list is null. The dialog rows show pickerLabel, but the chosen item's
     * pickerDescription becomes the text.
     */
    fun showListPicker() {
        val list = this.list
        if (list != null) {
            this.type = FormFieldType.List

            val items = list.map { it.pickerLabel }.toTypedArray()

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)

            builder.setTitle(label.text)
            builder.setItems(items) { dialog, which ->
                dialog.dismiss()
                // which is the row index, and it matches list order because items were mapped in
                // that order.
                this.listSelection = list[which]
            }

            listPickerDialog = builder.create()

            // Expose click behavior
            editText.isFocusable = false
            editText.isClickable = true
            editText.setOnClickListener { listPickerDialog?.show() }
        }
    }

    /**
     * Whitespace-only text counts as empty, so validate treats it like no input.
     */
    fun isTextEmpty(): Boolean {
        return editText.text?.trim().isNullOrEmpty()
    }

    private fun applyInputType() {
        val inputType = when (type) {
            FormFieldType.Any -> InputType.TYPE_CLASS_TEXT
            FormFieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FormFieldType.SeasonPass -> InputType.TYPE_CLASS_NUMBER
            FormFieldType.Phone -> InputType.TYPE_CLASS_PHONE
            FormFieldType.Zip -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            FormFieldType.Name -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            FormFieldType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            FormFieldType.CCNumber -> InputType.TYPE_CLASS_NUMBER
            FormFieldType.CCExpiration -> InputType.TYPE_NULL
            FormFieldType.CCCVV -> InputType.TYPE_CLASS_NUMBER
            FormFieldType.List -> InputType.TYPE_CLASS_TEXT
        }

        editText.inputType = inputType
        editText.typeface = fontResource(R.font.normal)
    }

    /**
     * Any and List have no message and return an empty string.
     */
    fun getDefaultErrorByType(): String {
        return when (type) {
            FormFieldType.Any -> ""
            FormFieldType.Email -> R.string.form_field_error_email.toResourceString()
            FormFieldType.SeasonPass -> R.string.form_field_error_seasonpass.toResourceString()
            FormFieldType.Phone -> R.string.form_field_error_phone.toResourceString()
            FormFieldType.Zip -> R.string.form_field_error_zip.toResourceString()
            FormFieldType.Name -> R.string.form_field_error_name.toResourceString()
            FormFieldType.Password -> R.string.form_field_error_password.toResourceString()
            FormFieldType.CCNumber -> R.string.form_field_error_cc_number.toResourceString()
            FormFieldType.CCCVV -> R.string.form_field_error_cc_cvv.toResourceString()
            FormFieldType.CCExpiration -> R.string.form_field_error_cc_expiration.toResourceString()
            FormFieldType.List -> ""
        }
    }

    /**
     * The label is visible only once there is text. An empty field sets isValid to null and
     * returns early, leaving the previous error text in place but hidden.
     */
    private fun validate() {
        label.isHidden = isTextEmpty()

        // Check if empty
        if (isTextEmpty()) {
            isValid = null
            return
        }

        val value = editText.text?.toString() ?: ""

        // Any and List accept any non-empty text.
        isValid = when (type) {
            FormFieldType.Any -> true
            FormFieldType.Email -> value.isValidEmail()
            FormFieldType.SeasonPass -> value.isValidSeasonPass()
            FormFieldType.Phone -> value.isValidPhoneNumber()
            FormFieldType.Zip -> value.isValidZipCode()
            FormFieldType.Name -> value.isValidName()
            FormFieldType.Password -> value.isValidPassword()
            FormFieldType.CCNumber -> value.isValidCreditCardNumber()
            FormFieldType.CCExpiration -> value.isValidCCExpiration()
            FormFieldType.CCCVV -> value.isValidCVV()
            FormFieldType.List -> true
        }
        // The message is set even when valid; whether it is visible is decided by the isValid
        // setter above.
        error.text = getDefaultErrorByType()
        error.setTextColor(R.color.red.resolveColor())
    }

    /**
     * Shows a custom message with the error border but leaves isValid and the icon as they are;
     * the next text change runs validate and replaces both the message and the border.
     */
    fun setError(customError: String) {
        error.isHidden = false
        error.text = customError
        border.setBackgroundResource(R.drawable.form_field_background_error)
        error.setTextColor(R.color.red.resolveColor())
    }

    /**
     * Shows a neutral note in the label color and hides the icon; like setError, it is replaced by
     * the next validation.
     */
    fun setInfoField(infoField: String) {
        error.isHidden = false
        error.text = infoField
        icon.isHidden = true
        border.setBackgroundResource(R.drawable.form_field_background)
        error.setTextColor(R.color.formFieldLabel.resolveColor())
    }

    /**
     * The hint and the floating label share this text; validate hides the label while the box is
     * empty.
     */
    fun setPlaceholder(value: String?) {
        editText.hint = value
        label.text = value
    }
}
