/*
 * Gson type token for Any?, so JSON parses into untyped maps, lists and primitives.
 */
package ru.obmenia.data.repository

import com.google.gson.reflect.TypeToken

class ParseTypeToken : TypeToken<Any?>()
