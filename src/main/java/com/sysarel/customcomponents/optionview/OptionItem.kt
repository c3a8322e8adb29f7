/*
 * Contract for the data behind an OptionView row; every field is var, so checked and the texts can
 * be changed on the item itself.
 */
package com.sysarel.customcomponents.optionview

/**
 * One row of an [OptionView]: the texts shown left and right, whether it is checked, and the
 * object it stands for ([item]), which selectedItemsTransformed() hands back.
 */
interface OptionItem {
    var titleLeft: String
    var subtitleLeft: String
    var titleRight: String
    var subtitleRight: String
    var checked: Boolean
    var item: Any?
}
