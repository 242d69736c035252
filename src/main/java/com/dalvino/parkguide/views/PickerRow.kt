/*
 * A row with a label and a value that opens either a date picker or a list of options when tapped.
 * All selections go through the selectedDate and selectedOption setters. Each setter writes the
 * value text, using the placeholder when the selection is null, and then calls onDateChange or
 * onOptionChange.
 */
package com.dalvino.parkguide.views

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.extensions.hfeTodayTomorrowDayMonth
import com.dalvino.parkguide.R
import java.util.Calendar
import java.util.Date

class PickerRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up on every access rather than cached.
     */
    val label: TextView get() = findViewById<TextView>(R.id.pickerRowLabel)
    val value: TextView get() = findViewById<TextView>(R.id.pickerRowValue)

    private var type = PickerRowType.Date

    var options: List<PickerOption>? = null
    var selectedOption: PickerOption? = null
        set(value) {
            field = value
            this.value.text = field?.pickerSelectedValue ?: placeholder
            onOptionChange?.invoke(field)
        }

    var selectedDate: Date? = null
        set(value) {
            field = value
            this.value.text = field?.hfeTodayTomorrowDayMonth() ?: placeholder
            onDateChange?.invoke(field)
        }

    var placeholder: String? = null
    var pickerDialog: AlertDialog? = null
    var datePickerDialog: DatePickerDialog? = null

    init {
        inflate(context, R.layout.view_picker_row, this)
    }

    fun setupDatePicker(label: String, minDate: Date?, maxDate: Date? = null, initialDate: Date? = null, placeholder: String? = null) {
        type = PickerRowType.Date
        this.value.text = placeholder ?: ""
        this.label.text = label

        val calendar = Calendar.getInstance()
        // The dialog opens on today's date unless initialDate moves it.
        datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val selectedCal = Calendar.getInstance()
            // Month is zero-based in both DatePicker and Calendar. set changes only the date
            // fields, so the time of day stays at the moment of picking.
            selectedCal.set(year, month, dayOfMonth)
            this@PickerRow.selectedDate = selectedCal.time
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // minDate and maxDate are epoch milliseconds taken from the Date values.
        if (minDate != null) datePickerDialog?.datePicker?.minDate = minDate.time
        if (maxDate != null) datePickerDialog?.datePicker?.maxDate = maxDate.time
        if (initialDate != null) {
            val selectedCal = Calendar.getInstance()
            selectedCal.time = initialDate
            datePickerDialog?.updateDate(selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH), selectedCal.get(Calendar.DAY_OF_MONTH))
            // Going through the setter also updates the value text and fires onDateChange. It
            // fires only if a callback was assigned before this setup call.
            selectedDate = initialDate
        }

        this.placeholder = placeholder
        // Replaces any earlier click listener, so the most recent setup call decides which dialog
        // opens.
        setOnClickListener {
            datePickerDialog?.show()
        }
    }

    fun setupOptionPicker(label: String, options: List<PickerOption>, selectedOption: PickerOption? = null, placeholder: String? = null) {
        type = PickerRowType.Options
        this.label.text = label
        this.value.text = ""

        this.options = options
        // Placeholder is assigned before the selection, so a null selectedOption shows this
        // placeholder straight away.
        this.placeholder = placeholder
        this.selectedOption = selectedOption

        // The list shows pickerValue, while the row text uses pickerSelectedValue, so the two
        // labels can differ.
        val optionNames = options.map { it.pickerValue }.toTypedArray()

        val builder = AlertDialog.Builder(context)
        builder.setTitle(label)

        builder.setItems(optionNames) { dialog, which ->
            dialog.dismiss()
            // which is the tapped index, and it lines up with options because optionNames keeps
            // the same order.
            this@PickerRow.selectedOption = options[which]
        }

        pickerDialog = builder.create()

        setOnClickListener {
            pickerDialog?.show()
        }
    }

    /**
     * Both callbacks are null by default. The setters call them with a safe call, so leaving them
     * unset is allowed.
     */
    var onDateChange: ((Date?) -> Unit)? = null
    var onOptionChange: ((PickerOption?) -> Unit)? = null
}
