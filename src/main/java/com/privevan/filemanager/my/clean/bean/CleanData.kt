/*
 * Describes one cell or section header of the clean grid.
 */
package com.privevan.filemanager.my.clean.bean

import com.chad.library.adapter.base.entity.SectionEntity

data class CleanData(
    val name: String = "",
    val imageResource: Int = 0,
    val index: Int = 0,
    val headerTitle: String = "",
    val activity: Class<*>? = null
) : SectionEntity {
    /**
     * An entry counts as a header only when headerTitle has non-whitespace text, so a headerTitle
     * of " " still makes an item.
     */
    override val isHeader: Boolean
        get() = headerTitle.isNotBlank()
}
