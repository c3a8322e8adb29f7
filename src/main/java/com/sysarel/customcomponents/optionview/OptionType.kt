/*
 * Maps stored option ids to OptionType, falling back to SINGLE for unknown ids.
 */
package com.sysarel.customcomponents.optionview

enum class OptionType(val id: Int) {
    SINGLE(1),
    MULTIPLE(2);

    companion object {
        fun getById(id: Int): OptionType {
            return values().firstOrNull { it.id == id } ?: SINGLE
        }
    }
}
