package ru.obmenia.enum_

/**
 * Тип секции. Этот класс используется, чтобы определить, куда реализовывать переход, в основной, либо во вложенной секции
 */

enum class SectionType {
    /**
     * Adding a constant breaks exhaustive when expressions over this type.
     */
    MAIN_SECTION,
    SUB_SECTION
}
