package ru.obmenia.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

private const val PARAMETER_ERROR = -6213 // ErrorCode.PARAMETER_ERROR
private const val FILE_DOES_NOT_EXIST = -6202
private const val REJECT_RESET_WHILE_UPDATING = -6134
private const val NETWORK_ERROR = -6207
private const val MAX_TEMPLATES = 20
private const val IMAGE_WIDTH = 640
private const val IMAGE_HEIGHT = 480
private const val EXPORT_FORMAT = "obmenia-stub-templates"

fun ok(data: Any? = null): Map<String, Any?> = mapOf("code" to 0, "data" to data)

class Item(val id: String, var soldOut: Boolean = false, var deleteOnAll: Boolean = false, var shared: Boolean = false) {
    val templates = mutableListOf<String>()
}

/** One step of a long task; status polls hand the steps out one by one and then repeat the last. */
class Step(val status: Int, val msg: String? = null, val filename: String? = null)

class Walk(vararg steps: Step) {
    private val steps = steps.toMutableList()
    val done get() = steps.size == 1
    fun poll(): Step = if (steps.size > 1) steps.removeAt(0) else steps[0]
}

/** Settings that reset_device puts back to their defaults. */
class Settings {
    var syncMode = "normal"; var upload = false; var download = false
    var masterIP: String? = null; var masterPort: String? = null
    var superiorSn = ""; var superiorIp = ""
    var syncLimit = 3; var soldOutLimit = 7; var learnMode = 1; var speed = "normal"; var maxResult = 5
    var storeId = ""; var storeName = ""; var storeDep = ""
    var left = 0; var top = 0; var width = IMAGE_WIDTH; var height = IMAGE_HEIGHT
    var lastSync: String? = null; var syncCount = 0
}

class Feedback(val code: String, val date: LocalDate, val position: String?)

/** The recognition camera and its monitoring agent. */
class Camera(private val port: Int) {
    private val sn = "STUB00000001"
    private val items = LinkedHashMap<String, Item>()
    private var s = Settings()
    private var firmwareBuild = 0
    private var clockOffsetMs = 0L
    private var frame = 0
    private val files = HashMap<String, ByteArray>()
    private var exportCount = 0
    private var exportWalk = Walk(Step(0))
    private var importWalk = Walk(Step(0))
    private var upgradeWalk = Walk(Step(0))
    private var restoreWalk = Walk(Step(0))
    private var syncWalk = mutableListOf<String>()
    private val feedbacks = mutableListOf<Feedback>()
    private var unsentFeedbacks = 0
    private var failedConnects = 0
    // The agent writes its logs beside the programs on this machine: a real folder, so the GUI can open it
    private val logDirectory = java.io.File(System.getProperty("java.io.tmpdir"), "stub-agent-logs").apply { mkdirs() }.absolutePath

    // Agent config keys with their kind: S string, B boolean, I integer.
    private val configKinds = linkedMapOf(
        "monitoring_service_type" to 'S', "monitoring_service_address" to 'S', "monitoring_service_port" to 'S',
        "obmenia_monitoring_client_secret" to 'S', "obmenia_monitoring_device_id" to 'S', "monitoring_getting_tasks" to 'B',
        "monitoring_request_frequency" to 'I', "product_prediction_data_folder_path" to 'S',
        "recognition_image_sending_enable" to 'B', "logging_level" to 'S', "file_storage_service_address" to 'S',
        "file_storage_service_bucket" to 'S', "file_storage_service_login" to 'S', "file_storage_service_password" to 'S',
        "device_ip" to 'S', "device_port" to 'S'
    )
    private val config: JsonObject = Gson().toJsonTree(mapOf(
        "monitoring_service_type" to "OBMENIA_MONITORING", "monitoring_service_address" to "127.0.0.1",
        "monitoring_service_port" to "$port", "obmenia_monitoring_client_secret" to "", "obmenia_monitoring_device_id" to "",
        "monitoring_getting_tasks" to false, "monitoring_request_frequency" to 60000,
        "product_prediction_data_folder_path" to "/var/lib/obmenia-agent/predictions", "recognition_image_sending_enable" to false,
        "logging_level" to "info", "file_storage_service_address" to "", "file_storage_service_bucket" to "",
        "file_storage_service_login" to "", "file_storage_service_password" to "", "device_ip" to "127.0.0.1", "device_port" to "$port"
    )).asJsonObject

    private fun nowMs() = System.currentTimeMillis() + clockOffsetMs
    private fun deviceTime() = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(nowMs()))
    private fun firmware() = "1.0.$firmwareBuild"
    private fun bad(message: String): Nothing = throw DeviceError(PARAMETER_ERROR, message)
    private fun item(c: Call): Item = c.need("id").let { items[it] ?: bad("unknown item id: $it") }
    private fun status(step: Step) = mapOf("code" to 0, "status" to step.status, "msg" to step.msg, "filename" to step.filename)

    fun handle(c: Call, op: String): Any? = when ("${c.method} $op") {
        "GET get_item_list" -> ok(items.values.map { mapOf("id" to it.id, "count" to it.templates.size, "soldout" to it.soldOut) })
        "POST get_item_template_list" -> mapOf("code" to 0, "data" to item(c).templates, "max" to MAX_TEMPLATES)
        "POST add_item_template" -> {
            val id = c.need("id")
            if ((items[id]?.templates?.size ?: 0) >= MAX_TEMPLATES) bad("item $id already has $MAX_TEMPLATES templates")
            val sid = UUID.randomUUID().toString().replace("-", "").take(16)
            items.getOrPut(id) { Item(id) }.templates += sid
            ok(mapOf("sid" to sid, "image" to Base64.getEncoder().encodeToString(templateImage(sid))))
        }
        "POST set_sold_out_status" -> {
            item(c).soldOut = c.bool("soldout") ?: bad("soldout is required"); ok()
        }
        "POST delete_item_template" -> {
            val sid = c.need("sid")
            if (!item(c).templates.remove(sid)) bad("unknown template sid: $sid"); ok()
        }
        "POST delete_item" -> { items.remove(item(c).id); ok() }
        "POST clear_all_template" -> { items.clear(); ok() }
        "POST set_deletion_all_flag" -> { item(c).deleteOnAll = true; ok() }
        "POST clear_deletion_all_flag" -> { item(c).deleteOnAll = false; ok() }
        // The devices that took the deletion: this one, and its superior once one is set.
        "GET get_deletion_all_progress" -> ok(items.values.filter { it.deleteOnAll }.map { item ->
            mapOf("id" to item.id, "SNs" to listOf(sn) + listOf(s.superiorSn).filter { it.isNotEmpty() })
        })
        "POST export_template" -> { export(c.strList("ids").orEmpty()); ok() }
        "GET export_template_status" -> status(exportWalk.poll())
        "POST import_template" -> { import(c); ok() }
        "GET import_template_status" -> status(importWalk.poll())
        "POST set_sync_normal" -> setSync(c, "normal")
        "POST set_sync_master" -> setSync(c, "master")
        "POST set_sync_slave" -> setSync(c, "slave")
        "POST manual_sync" -> {
            s.lastSync = deviceTime(); s.syncCount = items.size
            syncWalk = mutableListOf("Synchronizing", "Synchronizing"); ok()
        }
        "GET get_sync_status" -> ok(mapOf("count" to s.syncCount, "message" to (syncWalk.removeFirstOrNull() ?: "Free"), "synctime" to (s.lastSync ?: "")))
        "POST set_superior" -> { s.superiorSn = c.need("sn"); s.superiorIp = c.need("ip"); ok() }
        "GET get_superior" -> ok(mapOf("sn" to s.superiorSn, "ip" to s.superiorIp))
        "POST set_sync_limit" -> { s.syncLimit = positive(c, "limit", 0); ok() }
        "POST get_sync_limit" -> ok(mapOf("limit" to s.syncLimit))
        "POST set_sold_out_limit" -> { s.soldOutLimit = positive(c, "day", 0); ok() }
        "GET get_result" -> result()
        "POST result_feedback" -> {
            val id = c.need("id")
            feedbacks += Feedback(c.str("product_code") ?: id, LocalDate.ofInstant(Instant.ofEpochMilli(nowMs()), ZoneOffset.UTC), c.str("position_relevance"))
            unsentFeedbacks++; ok()
        }
        "POST set_predict_speed" -> {
            s.speed = c.need("speed").takeIf { it == "normal" || it == "fast" } ?: bad("speed must be normal or fast"); ok()
        }
        "POST set_max_result" -> { s.maxResult = positive(c, "num", 1).takeIf { it <= 10 } ?: bad("num must be 1..10"); ok() }
        "GET get_device_info" -> ok(mapOf(
            "app" to "stub-app-1.0", "board" to "stub-board", "engine" to "stub-engine-1.0", "firmware" to firmware(),
            "item_count" to items.size, "learnMode" to s.learnMode, "masterIP" to s.masterIP, "mastersyncPort" to s.masterPort,
            "masterSN" to s.superiorSn.takeIf { s.syncMode == "slave" && it.isNotEmpty() }, "soldOutLimit" to s.soldOutLimit,
            "max_result_num" to s.maxResult, "predict_speed" to s.speed, "sn" to sn, "sync" to s.lastSync, "sync_mode" to s.syncMode,
            "sync_limit" to s.syncLimit, "download" to s.download, "upload" to s.upload
        ))
        "GET get_board_info" -> ok(mapOf("board" to "stub-board", "clientID" to "client-$sn", "engine" to "stub-engine-1.0",
            "firmware" to firmware(), "sn" to sn, "syncMode" to s.syncMode))
        "GET get_extra_info" -> ok(mapOf("store_id" to s.storeId, "store_name" to s.storeName, "store_dep" to s.storeDep))
        "POST set_extra_info" -> {
            c.str("store_id")?.let { s.storeId = it }; c.str("store_name")?.let { s.storeName = it }
            c.str("store_dep")?.let { s.storeDep = it }; ok()
        }
        "POST reset_device" -> {
            if (!upgradeWalk.done || !restoreWalk.done) throw DeviceError(REJECT_RESET_WHILE_UPDATING, "an upgrade is running")
            items.clear(); s = Settings(); ok()
        }
        "POST reboot" -> { syncWalk.clear(); exportWalk = Walk(Step(0)); importWalk = Walk(Step(0)); ok() }
        "POST enable_internet_once" -> ok()
        "POST set_time" -> {
            val sec = c.long("sec") ?: bad("sec is required")
            val usec = c.long("usec") ?: 0
            if (sec < 0 || usec !in 0 until 1_000_000) bad("sec must be >= 0 and usec 0..999999")
            clockOffsetMs = sec * 1000 + usec / 1000 - System.currentTimeMillis(); ok()
        }
        "GET get_time" -> nowMs().let { ok(mapOf("sec" to it / 1000, "usec" to it % 1000 * 1000)) }
        "POST get_learnmode" -> ok(mapOf("mode" to s.learnMode))
        "POST set_learnmode" -> { s.learnMode = c.int("mode")?.takeIf { it in 0..2 } ?: bad("mode must be 0, 1 or 2"); ok() }
        "GET get_image" -> Reply(200, cameraImage(), "image/png")
        "POST set_calib" -> setCalibration(c)
        "GET get_calib" -> ok(mapOf("height" to s.height, "left" to s.left, "top" to s.top, "width" to s.width))
        "POST offline_upgrade" -> { upgradeWalk = upgrade(c, Step(6, "transfer failed: the file is empty")); ok() }
        "GET offline_upgrade_status" -> status(upgradeWalk.poll())
        "POST start_restore" -> { restoreWalk = upgrade(c, Step(6, "transfer failed: the file is empty")); ok() }
        "POST get_restore_status" -> status(restoreWalk.poll())
        "POST agent/get_config" -> {
            val keys = c.strList("keys").orEmpty().ifEmpty { configKinds.keys.toList() }
            ok(JsonObject().also { out -> keys.forEach { key -> config.get(key)?.let { out.add(key, it) } } })
        }
        "POST agent/set_config" -> setConfig(c)
        "GET agent/check_connect" -> {
            if (config.get("monitoring_service_address").asString.isEmpty()) {
                failedConnects++; throw DeviceError(NETWORK_ERROR, "monitoring service address is not set")
            }
            unsentFeedbacks = 0; ok()
        }
        "POST agent/get_statistic" -> statistic(c)
        "GET agent/get_info" -> ok(mapOf(
            "version" to "stub-agent-1.0", "log_directory" to logDirectory,
            "source_mode_enabled" to config.get("monitoring_getting_tasks").asBoolean,
            "source_mode_polling_interval_sec" to config.get("monitoring_request_frequency").asInt / 1000,
            "source_mode_template_threshold" to s.syncLimit,
            "non_send_alert_count" to failedConnects, "non_send_recognition_count" to unsentFeedbacks
        ))
        else -> null
    }

    /** Serves an exported file, or null when there is none by that name. */
    fun download(name: String): ByteArray? = files[name]

    private fun positive(c: Call, key: String, min: Int): Int = c.int(key)?.takeIf { it >= min } ?: bad("$key must be an integer >= $min")

    private fun setSync(c: Call, mode: String): Any {
        if (mode == "slave") {
            s.masterIP = c.need("masterIP"); s.masterPort = c.str("mastersyncPort")
        } else {
            s.masterIP = null; s.masterPort = null
        }
        c.bool("upload")?.let { s.upload = it }; c.bool("download")?.let { s.download = it }
        s.syncMode = mode
        return ok()
    }

    private fun setCalibration(c: Call): Any {
        val (left, top, width, height) = listOf("left", "top", "width", "height").map { c.int(it) ?: bad("$it is required") }
        if (left < 0 || top < 0 || width <= 0 || height <= 0 || left + width > IMAGE_WIDTH || top + height > IMAGE_HEIGHT)
            bad("the area must lie inside the ${IMAGE_WIDTH}x$IMAGE_HEIGHT image")
        s.left = left; s.top = top; s.width = width; s.height = height
        return ok()
    }

    /** Items with templates, not sold out and not marked for deletion, scored in a turn that moves with every call. */
    private fun result(): Any {
        val candidates = items.values.filter { it.templates.isNotEmpty() && !it.soldOut && !it.deleteOnAll }
        frame++
        val turned = if (candidates.isEmpty()) candidates else candidates.indices.map { candidates[(it + frame) % candidates.size] }
        val scored = turned.take(s.maxResult).mapIndexed { i, item -> mapOf("id" to item.id, "score" to maxOf(0.05, 0.95 - 0.15 * i)) }
        return ok(mapOf("sid" to "result-$frame", "items" to scored))
    }

    private fun export(ids: List<String>) {
        val chosen = items.values.filter { (ids.isEmpty() || it.id in ids) && it.templates.isNotEmpty() }
        if (chosen.isEmpty()) {
            exportWalk = Walk(Step(1), Step(4)); return
        }
        val name = "templates_${sn}_${++exportCount}.evo"
        files[name] = Gson().toJson(mapOf("format" to EXPORT_FORMAT, "sn" to sn, "exported" to deviceTime(),
            "items" to chosen.map { mapOf("id" to it.id, "soldout" to it.soldOut, "shared" to it.shared, "templates" to it.templates) }
        )).toByteArray()
        exportWalk = Walk(Step(1), Step(3, filename = name))
    }

    /** Reads an exported file back; the walk ends in 4, 5 (unreadable) or 6 (not a template file). */
    private fun import(c: Call) {
        val part = c.parts["file"] ?: throw DeviceError(FILE_DOES_NOT_EXIST, "no file part")
        val share = String(c.parts["allowShare"]?.data ?: ByteArray(0)).trim() == "true"
        val root = try {
            JsonParser.parseString(String(part.data, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            importWalk = Walk(Step(2), Step(5, "cannot read ${part.fileName ?: "the file"}")); return
        }
        val incoming = try {
            if (root.get("format")?.asString != EXPORT_FORMAT) throw IllegalStateException("not a template file")
            root.getAsJsonArray("items").map { it.asJsonObject }.map { o ->
                Item(o.get("id").asString.ifEmpty { throw IllegalStateException("an item has no id") }, o.get("soldout")?.asBoolean ?: false)
                    .also { item -> item.templates += o.getAsJsonArray("templates").map { it.asString } }
            }
        } catch (e: Exception) {
            importWalk = Walk(Step(2), Step(3), Step(6, "verification failed: ${e.message ?: "bad structure"}")); return
        }
        val full = incoming.firstOrNull { (it.templates + items[it.id]?.templates.orEmpty()).toSet().size > MAX_TEMPLATES }
        if (full != null) {
            importWalk = Walk(Step(2), Step(3), Step(6, "verification failed: item ${full.id} would have more than $MAX_TEMPLATES templates")); return
        }
        for (new in incoming) {
            val item = items.getOrPut(new.id) { Item(new.id, new.soldOut) }
            item.shared = share
            new.templates.filter { it !in item.templates }.forEach { item.templates += it }
        }
        importWalk = Walk(Step(2), Step(3), Step(4))
    }

    private fun upgrade(c: Call, emptyFail: Step): Walk {
        val part = c.parts["file"] ?: throw DeviceError(FILE_DOES_NOT_EXIST, "no file part")
        if (part.data.isEmpty()) return Walk(emptyFail)
        firmwareBuild++
        return Walk(Step(2), Step(3), Step(4))
    }

    private fun setConfig(c: Call): Any {
        for ((key, value) in c.json.entrySet()) {
            val kind = configKinds[key] ?: bad("unknown config key: $key")
            val p = value.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            val fits = when (kind) { 'B' -> p?.isBoolean; 'I' -> p?.isNumber == true && p.asString.toIntOrNull() != null; else -> p?.isString }
            if (fits != true) bad("$key has the wrong kind of value")
        }
        c.json.entrySet().forEach { (key, value) -> config.add(key, value) }
        return ok()
    }

    private fun statistic(c: Call): Any {
        val (pattern, periodStart) = when (c.str("requestType") ?: "DAYS") {
            "DAYS" -> "dd-MM-yy" to { d: LocalDate -> d }
            "MONTHS" -> "MM-yy" to { d: LocalDate -> d.withDayOfMonth(1) }
            "YEARS" -> "yyyy" to { d: LocalDate -> d.withDayOfYear(1) }
            else -> bad("requestType must be DAYS, MONTHS or YEARS")
        }
        fun date(key: String) = c.str(key)?.takeIf { it.isNotEmpty() }?.let {
            try { LocalDate.parse(it, DateTimeFormatter.ofPattern("dd-MM-yy")) } catch (e: Exception) { bad("$key must be dd-MM-yy") }
        }
        val from = date("startDate"); val to = date("endDate"); val code = c.str("productCode")?.takeIf { it.isNotEmpty() }
        val chosen = feedbacks.filter { (code == null || it.code == code) && (from == null || it.date >= from) && (to == null || it.date <= to) }
        val format = DateTimeFormatter.ofPattern(pattern)
        return ok(chosen.groupBy { it.code }.map { (product, list) ->
            mapOf("code" to product, "predictionDataList" to list.groupBy { periodStart(it.date) }.toSortedMap().map { (day, group) ->
                val positions = group.map { it.position?.removePrefix("top")?.toIntOrNull() }
                val counts = (1..5).associate { n -> "position${n}Count" to positions.count { it == n } }
                mapOf("date" to day.format(format)) + counts + mapOf(
                    "processedUnknownPredictionCount" to group.count { it.position == "top_unknown" || it.position == null },
                    "processedWithPredictionCount" to positions.count { it in 1..5 },
                    "processedWithoutPredictionCount" to group.count { it.position == "top_not_in_top5" },
                    "weightingsCount" to group.size
                )
            })
        })
    }

    /** A 64x64 template picture: a disc on a background, both coloured from the sid. */
    private fun templateImage(sid: String): ByteArray {
        val hash = sid.hashCode()
        return png(64, 64) { x, y -> if ((x - 32) * (x - 32) + (y - 32) * (y - 32) < 400) hash or 0x808080 else (hash shr 8) and 0x7f7f7f }
    }

    /** The camera frame: a gradient that moves with every shot, the calibration area outlined in red, a square per item. */
    private fun cameraImage(): ByteArray {
        frame++
        val shown = items.size.coerceAtMost(12)
        return png(IMAGE_WIDTH, IMAGE_HEIGHT) { x, y ->
            val onEdge = (x == s.left || x == s.left + s.width - 1) && y in s.top until s.top + s.height ||
                (y == s.top || y == s.top + s.height - 1) && x in s.left until s.left + s.width
            when {
                onEdge -> 0xff0000
                y in 20 until 60 && x in 20 until 20 + 50 * shown && (x - 20) % 50 < 40 -> 0x30c030
                else -> ((x + frame * 8) % 256 shl 8) or (y * 255 / IMAGE_HEIGHT)
            }
        }
    }
}
