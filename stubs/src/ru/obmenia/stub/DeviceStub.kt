/*
 * Device stand-in: a plain in-memory HTTP server that answers, on 127.0.0.1, the calls this project makes to
 * the recognition camera (/api/...), its monitoring agent (/api/agent/...) and the monitoring service
 * (/api/monitoring/...), plus /download/<file> for exported templates. It is not the real device: every reply
 * is computed from the state the requests build up, starting from defaults and stubs/resources/stub-monitoring.json.
 */
package ru.obmenia.stub

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val METHOD_NOT_FOUND = 404 // ErrorCode.METHOD_NOT_FOUND
private const val PARAMETER_ERROR = -6213
private const val JSON_PARSING_FAILED = -6200
private const val UNKNOWN_MISTAKE = -6210
private const val MONITORING_ERROR = -10001

class DeviceStub private constructor(private val server: HttpServer, private val executor: ExecutorService) {
    val port: Int get() = server.address.port
    private val camera = Camera(server.address.port)
    private val monitoring = Monitoring()
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun json(status: Int, body: Any?) = Reply(status, gson.toJson(body).toByteArray(Charsets.UTF_8))

    private fun monitoringError(e: MonitoringError) =
        json(e.http, mapOf("code" to MONITORING_ERROR, "data" to mapOf("code" to e.status, "description" to e.message)))

    private fun answer(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        val call = Call(exchange.requestMethod, Call.parseQuery(exchange.requestURI.rawQuery),
            exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type"))
        val inMonitoring = path.startsWith("/api/monitoring/")
        return try {
            val result = synchronized(this) {
                when {
                    path.startsWith("/download/") && call.method == "GET" ->
                        camera.download(path.removePrefix("/download/"))?.let { Reply(200, it, "application/octet-stream") }
                            ?: throw DeviceError(-6202, "no such file")
                    inMonitoring -> monitoring.handle(call, path.removePrefix("/api/monitoring/").trimEnd('/'))
                        ?: throw MonitoringError(404, "not_found", "${call.method} $path is not a monitoring call")
                    path.startsWith("/api/") -> camera.handle(call, path.removePrefix("/api/"))
                    else -> null
                }
            }
            when (result) {
                null -> json(404, mapOf("code" to METHOD_NOT_FOUND, "msg" to "method not found: ${call.method} $path"))
                is Reply -> result
                else -> json(200, result)
            }
        } catch (e: DeviceError) {
            json(if (path.startsWith("/download/")) 404 else 200, mapOf("code" to e.code, "msg" to e.message))
        } catch (e: MonitoringError) {
            monitoringError(e)
        } catch (e: BadInput) {
            if (inMonitoring) monitoringError(MonitoringError(if (e.notJson) 400 else 422, if (e.notJson) "json_invalid" else "validation_error", e.message!!))
            else json(200, mapOf("code" to if (e.notJson) JSON_PARSING_FAILED else PARAMETER_ERROR, "msg" to e.message))
        } catch (e: Exception) {
            json(500, mapOf("code" to UNKNOWN_MISTAKE, "msg" to (e.message ?: e.toString())))
        }
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        val reply = answer(it)
        it.responseHeaders.set("Content-Type", reply.type)
        it.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        it.responseBody.write(reply.body)
    }

    companion object {
        /** Starts the stand-in on 127.0.0.1:[port]; port 0 takes any free port (read it back from [DeviceStub.port]). */
        fun start(port: Int): DeviceStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "device-stub").apply { isDaemon = true } }
            val stub = DeviceStub(server, executor)
            server.createContext("/") { stub.serve(it) }
            server.executor = executor
            server.start()
            return stub
        }
    }
}

/** Runs the stand-in until the process is stopped: `DeviceStubKt [port]` (8080 by default). */
fun main(args: Array<String>) {
    val stub = DeviceStub.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Device stand-in (recognition camera, monitoring agent, monitoring service) listening on http://127.0.0.1:${stub.port}/api/")
}
