// Stand-in for the music API the app calls (ApiService, through MusicRetrofitClient's three base URLs
// and the absolute news URL): a plain HTTP server on 127.0.0.1 answering every endpoint from the
// catalogue file beside it (catalogue.json: songs, genres, trending entries, news, keywords), and
// serving each song's audio (a one-second WAV tone made here) and cover (a solid PNG made here).
// Start: MusicApiServer(port).start() (port 0 picks a free one); point the app at it with the system
// property musicdownloader.api = server.url.
package musicapi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

class MusicApiServer(port: Int = 0, catalogue: File = File("stubs/musicapi/catalogue.json")) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val cat = catalogue.reader().use { JsonParser.parseReader(it).asJsonObject }
    private val songs = cat["songs"].asJsonArray.map { it.asJsonObject }
    private val trending = cat["trending"].asJsonArray.map { it.asJsonObject }

    /** Base address, e.g. http://127.0.0.1:40123 */
    val url get() = "http://127.0.0.1:${http.address.port}"

    /** Bodies of the tracking POSTs, in the order they came. */
    val tracked = CopyOnWriteArrayList<String>()

    fun start() = apply {
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    /** Where a song's (or trending entry's) audio is served. */
    fun audioUrl(id: String) = "$url/audio/$id.wav"
    fun imageUrl(id: String) = "$url/image/$id.png"

    private fun handle(ex: HttpExchange) {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val offset = (q["offset"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val country = q["country"] ?: ""
        val query = q["query"] ?: ""
        val path = ex.requestURI.path
        val body: JsonElement? = when (val name = path.removePrefix("/musicdownloader/scmusic/")) {
            "ranking", "popular", "download", "listened" -> music(
                songs.filter { country in it.strings("countries") }
                    .sortedByDescending { it["counts"].asJsonObject[name].asInt }.page(offset, PAGE), offset
            )
            "genre" -> envelope(cat["genres"])
            "bygenre" -> music(songs.filter { it["genre"].asString == query && country in it.strings("countries") }, 0)
            "search" -> music(songs.filter {
                it["name"].asString.contains(query, true) || it["artistName"].asString.contains(query, true)
            }.page(offset, PAGE), offset)
            "keyword" -> envelope(JsonPrimitive(cat["keywords"].asJsonArray.joinToString(",") { it.asString }))
            "url" -> songs.find { it["id"].asString == q["id"] }
                ?.let { envelope(JsonPrimitive(audioUrl(it["id"].asString))) }
            "/musicdownloader/news/search" -> JsonObject().apply {
                val size = q["pageSize"]?.toIntOrNull() ?: 10
                val news = cat["news"].asJsonArray.mapIndexed { i, n ->
                    n.asJsonObject.deepCopy().apply {
                        addProperty("titleImage", imageUrl("news$i"))
                        addProperty("content", "$url/news/$i.html")
                    }
                }
                add("data", news.page(q["pageIndex"]?.toIntOrNull() ?: 0, size).toJsonArray())
            }
            "/musicdownloader_musictrending_ver190.json" -> trending.map {
                it.deepCopy().apply {
                    addProperty("urlMp3", audioUrl(it["id"].asString))
                    addProperty("urlThumb", imageUrl(it["id"].asString))
                }
            }.toJsonArray()
            "/now/v1/music" -> {
                tracked.add(ex.requestBody.readBytes().decodeToString())
                JsonObject().apply { addProperty("status", "success") }
            }
            else -> return file(ex, path)
        }
        if (body == null) send(ex, 404, "text/plain", "not found".toByteArray())
        else send(ex, 200, "application/json", body.toString().toByteArray())
    }

    /** Audio, covers and news pages, made from the id in the path. */
    private fun file(ex: HttpExchange, path: String) {
        val id = path.substringAfterLast('/').substringBeforeLast('.')
        val known = songs.any { it["id"].asString == id } || trending.any { it["id"].asString == id }
        when {
            path == "/audio/$id.wav" && known -> sendRange(ex, wav(id))
            path == "/image/$id.png" -> send(ex, 200, "image/png", png(id))
            path == "/news/$id.html" && (id.toIntOrNull() ?: -1) in 0 until cat["news"].asJsonArray.size() -> send(
                ex, 200, "text/html",
                "<html><body><h1>${cat["news"].asJsonArray[id.toInt()].asJsonObject["title"].asString}</h1></body></html>"
                    .toByteArray()
            )
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    /** Answers "Range: bytes=a-" / "bytes=a-b" with 206 and that part, as a file server does. */
    private fun sendRange(ex: HttpExchange, all: ByteArray) {
        val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
        val from = range?.getOrNull(0)?.toIntOrNull()
        if (from == null || from >= all.size) return send(ex, 200, "audio/wav", all)
        val to = (range.getOrNull(1)?.toIntOrNull() ?: (all.size - 1)).coerceAtMost(all.size - 1)
        ex.responseHeaders.add("Content-Range", "bytes $from-$to/${all.size}")
        send(ex, 206, "audio/wav", all.copyOfRange(from, to + 1))
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (ex.requestMethod == "HEAD") -1 else bytes.size.toLong())
        if (ex.requestMethod != "HEAD") ex.responseBody.write(bytes)
    }

    /** The envelope of MusicResponse / BaseResponse: status, currentOffset, data. */
    private fun envelope(data: JsonElement?, offset: Int = 0) = JsonObject().apply {
        addProperty("status", "success")
        addProperty("currentOffset", offset)
        add("data", data)
    }

    /** Songs as MusicModel reads them (catalogue-only fields are ignored by the app), with their URLs. */
    private fun music(list: List<JsonObject>, offset: Int) = envelope(list.map {
        it.deepCopy().apply {
            val id = it["id"].asString
            addProperty("image", imageUrl(id))
            addProperty("albumImage", imageUrl(id))
            // "SC" songs carry no audio: the app asks "url" for it by id.
            if (it["source"].asString != "SC") {
                addProperty("audio", audioUrl(id))
                addProperty("audioDownload", audioUrl(id))
            }
        }
    }.toJsonArray(), offset)

    private fun JsonObject.strings(key: String) = this[key].asJsonArray.map { it.asString }
    private fun <T> List<T>.page(index: Int, size: Int) = drop(index.coerceAtLeast(0) * size).take(size)
    private fun List<JsonElement>.toJsonArray() = JsonArray().also { a -> forEach { a.add(it) } }

    /** One second of 16-bit mono PCM at 8 kHz, a sine whose pitch follows the id. */
    private fun wav(id: String): ByteArray {
        val rate = 8000
        val hz = 220 + Math.floorMod(id.hashCode(), 440)
        val b = ByteBuffer.allocate(44 + 2 * rate).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + 2 * rate).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(2 * rate).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(2 * rate)
        for (i in 0 until rate) b.putShort((8000 * sin(2 * PI * hz * i / rate)).toInt().toShort())
        return b.array()
    }

    /** A 16 x 16 square in a colour that follows the id. */
    private fun png(id: String): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 16) for (y in 0 until 16) image.setRGB(x, y, id.hashCode() or 0x404040)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** Songs per page of the paged lists (offset counts pages from 0). */
        const val PAGE = 8
    }
}
