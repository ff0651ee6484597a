package ru.obmenia.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import javax.imageio.ImageIO

/** A device error: answered with HTTP 200 and {"code": code, "msg": message}. */
class DeviceError(val code: Int, message: String) : Exception(message)

/** A monitoring service error: answered with HTTP [http] and {"code":-10001,"data":{"code": status,"description": message}}. */
class MonitoringError(val http: Int, val status: String, message: String) : Exception(message)

/** A request body or query that is not valid JSON, or a value of the wrong kind. */
class BadInput(val notJson: Boolean, message: String) : Exception(message)

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

class Part(val fileName: String?, val data: ByteArray)

/** One HTTP request as the routes see it. */
class Call(val method: String, val query: Map<String, String>, val body: ByteArray, private val contentType: String?) {

    val json: JsonObject by lazy {
        val text = String(body, Charsets.UTF_8)
        if (text.isBlank()) JsonObject() else try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw BadInput(true, "body is not a JSON object")
        }
    }

    private fun value(key: String): JsonElement? = json.get(key)?.takeUnless { it.isJsonNull }

    private fun <T> read(key: String, kind: String, get: (JsonElement) -> T): T? = value(key)?.let {
        try {
            if (!it.isJsonPrimitive) throw IllegalStateException()
            get(it)
        } catch (e: Exception) {
            throw BadInput(false, "$key must be $kind")
        }
    }

    fun str(key: String): String? = read(key, "a string") { if (it.asJsonPrimitive.isString) it.asString else throw IllegalStateException() }
    fun int(key: String): Int? = read(key, "an integer") { it.asString.toInt() }
    fun long(key: String): Long? = read(key, "an integer") { it.asString.toLong() }
    fun bool(key: String): Boolean? = read(key, "true or false") { if (it.asJsonPrimitive.isBoolean) it.asBoolean else throw IllegalStateException() }
    fun strList(key: String): List<String>? = value(key)?.let { list ->
        try {
            list.asJsonArray.map { it.asString }
        } catch (e: Exception) {
            throw BadInput(false, "$key must be a list of strings")
        }
    }

    fun need(key: String): String = str(key)?.takeIf { it.isNotEmpty() } ?: throw BadInput(false, "$key is required")

    /** A query parameter; an empty one ("key=") counts as absent. */
    fun q(key: String): String? = query[key]?.takeIf { it.isNotEmpty() }
    fun qInt(key: String): Int? = q(key)?.let { it.toIntOrNull() ?: throw BadInput(false, "$key must be an integer") }

    /** multipart/form-data parts by name. */
    val parts: Map<String, Part> by lazy {
        val boundary = contentType?.substringAfter("boundary=", "")?.substringBefore(';')?.trim('"', ' ')
        if (boundary.isNullOrEmpty()) return@lazy emptyMap()
        // ISO-8859-1 maps every byte to one char and back, so file bytes survive the split.
        val text = String(body, Charsets.ISO_8859_1)
        val result = LinkedHashMap<String, Part>()
        for (chunk in text.split("--$boundary").drop(1)) {
            if (chunk.startsWith("--")) break
            val headEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val head = chunk.substring(0, headEnd)
            val name = Regex("""[;\s]name="([^"]*)"""").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1)
            val data = chunk.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            result[name] = Part(fileName, data)
        }
        result
    }

    companion object {
        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8)
            key to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
    }
}

/** A PNG drawn pixel by pixel (no AWT graphics, so it works headless and without fonts). */
fun png(width: Int, height: Int, color: (x: Int, y: Int) -> Int): ByteArray {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, color(x, y))
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
