package app.filter

import jp.co.my.sunshine.city.R

/** The filter screen footer's labels (strings_lists.xml). */
object FilterLabelString {
    val clearFilter = R.string.filter_clear
    val search = R.string.filter_search
    val filteredCount = R.string.filter_count
    val countUnit = R.string.filter_count_unit
}
