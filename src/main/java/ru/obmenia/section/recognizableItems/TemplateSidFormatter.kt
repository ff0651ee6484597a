/*
 * Formats a TemplateData for display as its current templateSid value.
 */
package ru.obmenia.section.recognizableItems

val TemplateSidFormatter: (TemplateData) -> CharSequence = { it.templateSid.value }
