/*
 * Holds one ticket's performance, show and seat details as nullable fields, most text values
 * paired with a Boolean display flag, and derives display strings from them. A text value is
 * exposed only when its flag is exactly true and the text is non-empty, so a null flag counts as
 * hidden.
 */
package com.zalderex.app.model.api

data class TicketPerformance (
	var performanceId: String? = null,
	var selectionIndex: Int? = null,

	var displayPerformanceDate: Boolean? = null,
	var performanceDate: String? = null,
	var displayPerformanceTime: Boolean? = null,
	var performanceTime: String? = null,
	var allDayEvent: Boolean? = null,

	var showId: String? = null,
	var displayShowName: Boolean? = null,
	var showName: String? = null,

	var displayRow: Boolean? = null,
	var row: String? = null,
	var displaySeat: Boolean? = null,
	var seat: String? = null,
	var displaySeatDescription: Boolean? = null,
	var seatDescription: String? = null,

	var displaySeatCategory: Boolean? = null,
	var seatCategoryName: String? = null,
	var displayColumn: Boolean? = null,
	var colLabel: String? = null
) {

	val seatDescriptionIfMeantToShowIt: String? get() {
		val text = seatDescription
		if (displaySeatDescription == true && !text.isNullOrEmpty()) {
			return text
		}
		return null
	}

	/**
	 * Joins the visible category, row, seat and column in that order with " | ". For example,
	 * category A, row 5, a hidden seat and column B give "A | 5 | B". Returns null when none
	 * qualify.
	 */
	val sectionRowSeat: String? get() {
		val terms = mutableListOf<String>()

		val sec = seatCategoryName
		if (displaySeatCategory == true && !sec.isNullOrEmpty()) {
			terms.add(sec)
		}

		val rw = row
		if (displayRow == true && !rw.isNullOrEmpty()) {
			terms.add(rw)
		}

		val st = seat
		if (displaySeat == true && !st.isNullOrEmpty()) {
			terms.add(st)
		}

		val col = colLabel
		if (displayColumn == true && !col.isNullOrEmpty()) {
			terms.add(col)
		}

		if (terms.isNotEmpty()) {
			return terms.joinToString(" | ")
		}
		return null
	}

	val showNameIfMeantToShowIt: String? get() {
		val sn = showName
		if (displayShowName == true && !sn.isNullOrEmpty()) {
			return sn
		}
		return null
	}
}
