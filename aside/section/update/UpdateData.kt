/*
 * Declares an empty class that holds no state or behaviour.
 */
package ru.obmenia.section.update

class UpdateData {

}
