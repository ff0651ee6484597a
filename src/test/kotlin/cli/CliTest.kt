/*
 * Runs the command-line entry point Main against a DeviceStub server and checks each group of API
 * methods through its printed answers. Most checks run Main in this process with System.out
 * captured and parse the JSON printed after the answer marker. Paths that end the process, or that
 * write files, run Main in a child JVM so the exit code can be read. Each test gets its own
 * instance, and so its own stub and temporary folder, which stop removes afterwards. Within a test
 * the calls are ordered so that each read sees the state left by the earlier writes.
 */
package cli

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.imageio.ImageIO
import kotlin.io.path.createTempDirectory
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import ru.obmenia.Main
import ru.obmenia.data.api.ApiMethod
import ru.obmenia.stub.DeviceStub

/** Each job of the command-line tool, run through Main against the device stand-in. */
class CliTest {
    /**
     * stub.port is read back after start, so ip follows whatever port the stub took.
     */
    private val stub = DeviceStub.start(0)
    private val ip = "127.0.0.1:${stub.port}"
    /**
     * Downloaded templates and images are written here, and stop deletes the folder with all its
     * contents.
     */
    private val dir = createTempDirectory("cli").toFile()

    @AfterTest
    fun stop() {
        // The stub is stopped first, then the folder is deleted.
        stub.stop()
        dir.deleteRecursively()
    }

    // Main in this process; what it printed
    private fun run(vararg args: String): String {
        // Only System.out is captured. Anything Main writes to System.err does not reach the
        // returned text.
        val out = ByteArrayOutputStream()
        val old = System.out
        // Autoflush and UTF-8 match the decoding below, so the Cyrillic messages compare as
        // written.
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            Main.main(arrayOf(*args))
        } finally {
            System.setOut(old)
        }
        return out.toString("UTF-8")
    }

    // The printed answer of one method
    private fun call(method: String, vararg options: String): JsonObject =
        JsonParser.parseString(run("-ip", ip, "-m", method, *options).substringAfter("Полученный ответ:")).asJsonObject

    /**
     * Returns the answer's "data" member. Gson gives null when it is absent, so a following
     * asJsonObject or asJsonArray would throw.
     */
    private fun data(method: String, vararg options: String) = call(method, *options).get("data")

    // Main in a child process, for the paths that end the process: exit code and output
    private fun child(vararg args: String): Pair<Int, String> {
        // The child runs with the same java.home and class path, so it runs the same build as the
        // test.
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-Dfile.encoding=UTF-8", "-Dsun.stdout.encoding=UTF-8",
            "-cp", System.getProperty("java.class.path"), "ru.obmenia.Main", *args).redirectErrorStream(true).start()
        // The output is read to the end before waitFor. Otherwise a child whose output fills the
        // pipe would block and never exit.
        val text = process.inputStream.readBytes().toString(Charsets.UTF_8)
        return process.waitFor() to text
    }

    @Test
    fun helpAndErrors() {
        for (help in listOf(run(), run("-help"))) {
            assertTrue(help.contains("Правила ввода параметров:"))
            // lines().contains needs each method name on a line of its own, not just somewhere in
            // the text.
            ApiMethod.values().forEach { assertTrue(help.lines().contains(it.methodName), it.methodName) }
        }
        // An address with five dot-separated parts is rejected with exit code 1 before any request
        // is made.
        val (badCode, badText) = child("-ip", "127.0.0.1.5", "-m", "get_item_list")
        assertEquals(1, badCode)
        assertTrue(badText.contains("Ошибка: Некорректный IP-адрес"), badText)
        val (unknownCode, unknownText) = child("-ip", ip, "-m", "no_such_method")
        assertEquals(1, unknownCode)
        assertTrue(unknownText.contains("Ошибка: Задан неподдерживаемый метод"), unknownText)
    }

    @Test
    fun itemLibrary() {
        val sid = data("add_item_template", "-id", "42").asJsonObject.get("sid").asString
        assertEquals(listOf(sid), data("get_item_template_list", "-id", "42").asJsonArray.map { it.asString })
        call("set_sold_out_status", "-id", "42", "-soldout", "true")
        // The whole JSON string is compared, so field names, their order and the count of 1 after
        // a single add must all match.
        assertEquals("""[{"id":"42","count":1,"soldout":true}]""", data("get_item_list").toString())
        assertEquals(0, call("delete_item_template", "-id", "42", "-sid", sid).get("code").asInt)
        assertEquals(0, data("get_item_template_list", "-id", "42").asJsonArray.size())
        data("add_item_template", "-id", "43")
        // delete_item removes item 42 together with its templates, and item 43 is untouched.
        call("delete_item", "-id", "42")
        assertEquals(listOf("43"), data("get_item_list").asJsonArray.map { it.asJsonObject.get("id").asString })
        call("clear_all_template")
        assertEquals(0, data("get_item_list").asJsonArray.size())
    }

    @Test
    fun deletionOnAllDevices() {
        data("add_item_template", "-id", "7")
        call("set_deletion_all_flag", "-id", "7")
        // The progress lists the stub's own serial number for the flagged item.
        assertEquals("""[{"id":"7","SNs":["STUB00000001"]}]""", data("get_deletion_all_progress").toString())
        call("clear_deletion_all_flag", "-id", "7")
        assertEquals(0, data("get_deletion_all_progress").asJsonArray.size())
    }

    @Test
    fun templatesToAndFromFile() {
        data("add_item_template", "-id", "5")
        call("export_template", "-ids", "5")
        // Each status call is separate. The first reports 1, and the next one supplies the file
        // name to download.
        assertEquals(1, call("export_template_status").get("status").asInt)
        val fileName = call("export_template_status").get("filename").asString
        // The download writes into dir, so it runs in a child process like the other file-writing
        // paths.
        val (code, text) = child("-ip", ip, "-m", "download_template_file", "-fn", fileName, "-fo", dir.path)
        assertEquals(0, code, text)
        val file = File(dir, fileName)
        assertTrue(file.readText().contains("\"5\""), text)
        call("clear_all_template")
        call("import_template", "-f", file.path, "-allow_share", "true")
        // Three successive polls are expected to step through 2, 3 and 4. Once the import
        // finishes, item 5 is back with its sold-out flag false.
        assertEquals(listOf(2, 3, 4), List(3) { call("import_template_status").get("status").asInt })
        assertEquals("""[{"id":"5","count":1,"soldout":false}]""", data("get_item_list").toString())
    }

    @Test
    fun sync() {
        call("set_sync_slave", "-upload", "true", "-download", "true", "-masterIP", "10.0.0.2", "-masterPort", "7000")
        var info = data("get_device_info").asJsonObject
        // asString turns numbers and booleans into strings too, so one list of strings covers
        // every field. The port key is spelled mastersyncPort.
        assertEquals(listOf("slave", "10.0.0.2", "7000", "true", "true"),
            listOf("sync_mode", "masterIP", "mastersyncPort", "upload", "download").map { info.get(it).asString })
        call("set_sync_master", "-upload", "true")
        info = data("get_device_info").asJsonObject
        // Only -upload is passed, so download is expected to read back as false.
        assertEquals(listOf("master", "true", "false"), listOf("sync_mode", "upload", "download").map { info.get(it).asString })
        call("set_sync_normal")
        assertEquals("normal", data("get_device_info").asJsonObject.get("sync_mode").asString)
        call("manual_sync")
        assertEquals("Synchronizing", data("get_sync_status").asJsonObject.get("message").asString)
        call("set_superior", "-sSN", "SN9", "-sIP", "10.0.0.9")
        assertEquals("""{"sn":"SN9","ip":"10.0.0.9"}""", data("get_superior").toString())
        call("set_sync_limit", "-limit", "9")
        assertEquals(9, data("get_sync_limit").asJsonObject.get("limit").asInt)
    }

    @Test
    fun recognition() {
        data("add_item_template", "-id", "1")
        val result = data("get_result").asJsonObject
        // With a single template, item 1 is expected first in the result.
        assertEquals("1", result.getAsJsonArray("items")[0].asJsonObject.get("id").asString)
        val feedback = call("result_feedback", "-sid", result.get("sid").asString, "-id", "1", "-position_relevance", "top1")
        assertEquals(0, feedback.get("code").asInt)
        call("set_predict_speed", "-speed", "fast")
        call("set_max_result", "-num", "3")
        call("set_sold_out_limit", "-day", "30")
        val info = data("get_device_info").asJsonObject
        assertEquals(listOf("fast", "3", "30"), listOf("predict_speed", "max_result_num", "soldOutLimit").map { info.get(it).asString })
    }

    @Test
    fun device() {
        assertEquals("STUB00000001", data("get_device_info").asJsonObject.get("sn").asString)
        // The client id is expected to be the serial number with the "client-" prefix.
        assertEquals("client-STUB00000001", data("get_board_info").asJsonObject.get("clientID").asString)
        call("set_extra_info", "-store_id", "S1", "-store_name", "Shop", "-store_dep", "Fruit")
        assertEquals("""{"store_id":"S1","store_name":"Shop","store_dep":"Fruit"}""", data("get_extra_info").toString())
        call("set_time", "-seconds", "1000000000", "-microSeconds", "0")
        // A window of up to five seconds allows for the time that passes between setting and
        // reading the clock.
        assertTrue(data("get_time").asJsonObject.get("sec").asLong - 1000000000 in 0..5)
        call("set_learnmode", "-mode", "2")
        assertEquals(2, data("get_learnmode").asJsonObject.get("mode").asInt)
        assertEquals(0, call("reboot").get("code").asInt)
        call("reset_device")
        // After reset_device the learn mode reads back as 1, even though it was set to 2.
        assertEquals(1, data("get_learnmode").asJsonObject.get("mode").asInt)
    }

    @Test
    fun imageAndCalibration() {
        val frames = listOf("frame1.png", "frame2.png").map { name ->
            val (code, text) = child("-ip", ip, "-m", "get_image", "-fo", dir.path, "-fn", name)
            assertEquals(0, code, text)
            val image = ImageIO.read(File(dir, name))
            assertEquals(640 to 480, image.width to image.height)
            // Every pixel of the 640×480 frame is read, so the check below fails unless two
            // consecutive captures differ.
            image.getRGB(0, 0, 640, 480, null, 0, 640).toList()
        }
        assertNotEquals(frames[0], frames[1])
        val (missingCode, missingText) = child("-ip", ip, "-m", "get_image", "-fn", "frame3.png")
        assertEquals(1, missingCode)
        // Without -fo the run exits with code 1, and the message names the missing option in both
        // its long and short forms.
        assertTrue(missingText.contains("--folder_path (-fo)"), missingText)
        call("set_calib", "-left", "10", "-top", "20", "-width", "100", "-height", "50")
        // Compared as a string, so the keys must come back in alphabetical order.
        assertEquals("""{"height":50,"left":10,"top":20,"width":100}""", data("get_calib").toString())
    }

    @Test
    fun firmware() {
        val file = File(dir, "fw.bin").apply { writeText("firmware") }
        call("offline_upgrade", "-f", file.path)
        // The upgrade status is expected to step through 2, 3 and 4 on successive polls. The
        // file's content is never checked.
        assertEquals(listOf(2, 3, 4), List(3) { call("offline_upgrade_status").get("status").asInt })
        call("start_restore", "-f", file.path)
        assertEquals(2, call("get_restore_status").get("status").asInt)
        assertEquals("1.0.2", data("get_device_info").asJsonObject.get("firmware").asString)
    }

    @Test
    fun monitoringAgent() {
        call("agent_set_config", "-logging_level", "debug", "-monitoring_request_frequency", "5000", "-monitoring_getting_tasks", "true")
        // Only the two requested keys come back, so monitoring_getting_tasks is left out even
        // though it was set.
        assertEquals("""{"logging_level":"debug","monitoring_request_frequency":5000}""",
            data("agent_get_config", "-keys", "logging_level monitoring_request_frequency").toString())
        assertEquals(0, call("agent_check_connect").get("code").asInt)
        call("result_feedback", "-sid", "s", "-id", "3", "-product_code", "P3", "-position_relevance", "top2")
        val statistic = data("get_statistic", "-request_type", "DAYS", "-recognition_item_id", "P3").asJsonArray
        // The top2 position on feedback for product P3 is expected to raise position2Count to 1 in
        // that product's daily statistic.
        assertEquals(1, statistic[0].asJsonObject.getAsJsonArray("predictionDataList")[0].asJsonObject.get("position2Count").asInt)
        val info = data("get_info").asJsonObject
        assertEquals(listOf(true, 5), listOf(info.get("source_mode_enabled").asBoolean, info.get("source_mode_polling_interval_sec").asInt))
    }
}
