package ru.obmenia.stub

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.net.URLDecoder
import java.util.UUID

class Named(val id: String, val name: String)
class Store(val id: String, val name: String, val address: String, val region: String, val type: String)
class Model(val id: String, val name: String, val type: String)
class Device(
    val id: String,
    @SerializedName("serial_number") var serial: String,
    var model: String,
    var store: String,
    var department: String?
)

/** The contents of stub-monitoring.json: rows that point to each other by id. */
class MonitoringData(
    val regions: List<Named>, val types: List<Named>, val departments: List<Named>,
    val stores: List<Store>, val models: MutableList<Model>, val devices: MutableList<Device>
)

/** The monitoring service: lists with filters and paging, and devices and models that can be changed. */
class Monitoring {
    private val data: MonitoringData = Monitoring::class.java.classLoader.getResourceAsStream("stub-monitoring.json")!!
        .reader(Charsets.UTF_8).use { Gson().fromJson(it, MonitoringData::class.java) }

    private fun named(n: Named?) = n?.let { mapOf("id" to it.id, "name" to it.name) }
    private fun storeRow(s: Store) = mapOf("id" to s.id, "name" to s.name, "address" to s.address,
        "region" to named(data.regions.find { it.id == s.region }), "type" to named(data.types.find { it.id == s.type }))
    private fun modelRow(m: Model) = mapOf("id" to m.id, "name" to m.name, "type" to m.type)
    private fun model(d: Device) = data.models.first { it.id == d.model }
    private fun store(d: Device) = data.stores.first { it.id == d.store }
    private fun department(d: Device) = data.departments.find { it.id == d.department }
    private fun deviceRow(d: Device) = mapOf("id" to d.id, "serial_number" to d.serial, "model" to modelRow(model(d)),
        "store" to storeRow(store(d)), "department" to named(department(d)))

    /** Free text: the value contains it. */
    private fun has(value: String?, q: String?) = q == null || value.orEmpty().contains(q, ignoreCase = true)
    /** A reference: the row's id or its whole name. */
    private fun ref(id: String?, name: String?, q: String?) = q == null || q.equals(id, true) || q.equals(name, true)

    fun handle(c: Call, op: String): Any? {
        val segments = op.split('/')
        val id = segments.getOrNull(1)?.let { URLDecoder.decode(it, Charsets.UTF_8) }
        return when {
            c.method == "GET" && op == "stores/regions" -> simple(c, data.regions)
            c.method == "GET" && op == "stores/types" -> simple(c, data.types)
            c.method == "GET" && op == "stores/departments" -> simple(c, data.departments)
            c.method == "GET" && op == "stores" -> page(c, data.stores.filter { s ->
                val region = data.regions.find { it.id == s.region }; val type = data.types.find { it.id == s.type }
                has(s.name, c.q("name")) && has(s.address, c.q("address")) &&
                    ref(s.region, region?.name, c.q("region")) && ref(s.type, type?.name, c.q("type")) && ref(s.id, s.name, c.q("store_id")) &&
                    (c.q("search") == null || listOf(s.name, s.address, region?.name, type?.name).any { has(it, c.q("search")) })
            }.map(::storeRow))
            c.method == "GET" && op == "devices" -> page(c, data.devices.filter { d ->
                val m = model(d); val s = store(d); val dep = department(d)
                has(d.serial, c.q("serial_number")) && ref(m.id, m.name, c.q("model")) && (c.q("type") == null || m.type.equals(c.q("type"), true)) &&
                    ref(s.id, s.name, c.q("store")) && has(s.address, c.q("address")) && ref(dep?.id, dep?.name, c.q("department")) &&
                    (c.q("search") == null || listOf(d.serial, m.name, s.name, s.address, dep?.name).any { has(it, c.q("search")) })
            }.map(::deviceRow))
            c.method == "GET" && op == "devices/models" -> page(c, data.models.filter { m ->
                has(m.name, c.q("name")) && has(m.name, c.q("search")) && (c.q("type") == null || m.type.equals(c.q("type"), true))
            }.map(::modelRow))
            c.method == "POST" && op == "devices/models" -> {
                val name = c.need("name"); val type = c.need("type")
                if (data.models.any { it.name.equals(name, true) && it.type == type }) throw MonitoringError(409, "model_exists", "Model $name already exists")
                val model = Model(UUID.randomUUID().toString(), name, type).also { data.models += it }
                done(model.id, model.name, "created")
            }
            c.method == "POST" && op == "devices" -> {
                val device = Device(UUID.randomUUID().toString(), c.need("serial_number"), c.need("model_id"), c.need("store_id"), c.str("department_id"))
                check(device)
                data.devices += device
                done(device.id, device.serial, "created")
            }
            segments.size == 2 && segments[0] == "devices" && c.method in listOf("PATCH", "DELETE") -> {
                val device = data.devices.find { it.id == id } ?: throw MonitoringError(404, "device_not_found", "Device $id not found")
                if (c.method == "DELETE") {
                    data.devices.remove(device)
                    return done(device.id, device.serial, "deleted")
                }
                val changed = Device(device.id, c.str("serial_number") ?: device.serial, c.str("model_id") ?: device.model,
                    c.str("store_id") ?: device.store, c.str("department_id") ?: device.department)
                check(changed)
                device.serial = changed.serial; device.model = changed.model; device.store = changed.store; device.department = changed.department
                done(device.id, device.serial, "updated")
            }
            else -> null
        }
    }

    private fun check(d: Device) {
        if (d.serial.isBlank()) throw MonitoringError(422, "validation_error", "serial_number is required")
        if (data.models.none { it.id == d.model }) throw MonitoringError(404, "model_not_found", "Model ${d.model} not found")
        if (data.stores.none { it.id == d.store }) throw MonitoringError(404, "store_not_found", "Store ${d.store} not found")
        if (d.department != null && data.departments.none { it.id == d.department })
            throw MonitoringError(404, "department_not_found", "Department ${d.department} not found")
        if (data.devices.any { it.serial.equals(d.serial, true) && it.id != d.id })
            throw MonitoringError(409, "device_exists", "Device ${d.serial} already exists")
    }

    private fun done(id: String, name: String, status: String) =
        ok(mapOf("code" to "ok", "data" to mapOf("id" to id, "name" to name), "description" to "$name $status", "status" to status))

    private fun simple(c: Call, rows: List<Named>) =
        page(c, rows.filter { has(it.name, c.q("name")) && has(it.name, c.q("search")) }.map(::named))

    /** offset is a page number from 1; total counts every row that passed the filters. */
    private fun page(c: Call, rows: List<Any?>): Any {
        val offset = c.qInt("offset") ?: 1
        val limit = c.qInt("limit") ?: 10
        if (offset < 1 || limit < 1) throw MonitoringError(422, "validation_error", "offset and limit must be 1 or more")
        val from = minOf((offset - 1).toLong() * limit, rows.size.toLong()).toInt()
        return ok(mapOf("total" to rows.size, "data" to rows.subList(from, minOf(from + limit, rows.size)), "offset" to offset, "limit" to limit))
    }
}
