/*
 * Chooses whether a page's options appear as a list or a two-column grid.
 */
package com.lorrizo.voca.model.vo

enum class OptionLayout {
    LIST,
    GRID_2 //2列网格
}
