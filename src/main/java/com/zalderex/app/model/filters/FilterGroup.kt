/*
 * Base class for a filter group: a list of options plus a Compose snapshot list of the selected
 * option ids. Subclasses supply the id, the interface type, the title and the accepts test.
 * toggle, reset and isOn edit or read selected, while checksum and isActive are derived from it,
 * so Compose readers recompute when the selection changes.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

abstract class FilterGroup(
    var options: List<FilterOption>,
    var selected: SnapshotStateList<String> = SnapshotStateList(),
) {
    open val titleInfo: (() -> Unit)? = null
    abstract val id: String
    abstract val type: FilterInterface
    open val rejectFirst: Boolean = false
    /**
     * Joins the selected ids with commas, so ["a","b"] gives "a,b". The order follows toggle
     * order, so the same set picked in another order gives a different checksum.
     */
    val checksum by derivedStateOf {
        selected.joinToString(",")
    }
    val isActive by derivedStateOf {
        selected.isNotEmpty()
    }

    abstract fun cloneGroup(): FilterGroup
    @Composable
    abstract fun title(): String?
    @Composable
    open fun sliderValueName(): String {
        return ""
    }
    abstract fun accepts(poi: HFEActivity,
                         info: Info,
                         position: PositionManager,
                         commerce: CommerceManager): Boolean
    fun reset(){
        selected.clear()
    }
    /**
     * Adds the id if it is absent and removes it if present, so selected never holds duplicates
     * when it is changed only through toggle.
     */
    fun toggle(option: FilterOption){
        if(selected.contains(option.id)){
            selected.remove(option.id)
        }else{
            selected.add(option.id)
        }
    }
    fun isOn(item: FilterOption): Boolean {
        return selected.contains(item.id)
    }
}

/** How a filter group is shown: as toggles or as a slider. */
enum class FilterInterface { Toggles, Slider }
