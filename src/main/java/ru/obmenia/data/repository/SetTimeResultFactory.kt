package ru.obmenia.data.repository

import ru.obmenia.data.deviceModels.ResultWithoutBody

/**
 * Constructor reference: takes exactly ResultWithoutBody's constructor parameters; private to this
 * file.
 */
private val SetTimeResultFactory = ::ResultWithoutBody
