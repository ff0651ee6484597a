/*
 * Chooses whether a file dialog picks a directory, opens a file or saves one.
 */
package ru.obmenia.enum_

enum class FileDialogType {
    OPEN_DIR,
    OPEN_FILE,
    SAVE_FILE
}
