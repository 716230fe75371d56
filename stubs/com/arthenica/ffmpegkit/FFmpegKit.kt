// Stand-in for FFmpegKit (com.arthenica.ffmpegkit), which no registry here serves: hands the command
// to Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe through ProcessBuilder; only the members the app
// calls.
package com.arthenica.ffmpegkit

import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.Executors

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

fun interface LogCallback {
    fun apply(log: Log)
}

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

class Log(val sessionId: Long, val message: String)

/** [time] is the position reached in the output, in milliseconds. */
class Statistics(val sessionId: Long, val time: Double)

class ReturnCode(val value: Int) {
    val isValueSuccess: Boolean get() = value == 0
    val isValueCancel: Boolean get() = value == 255
}

/**
 * Reading returnCode before the command ends throws UninitializedPropertyAccessException here,
 * because it is lateinit; FFmpegKit's getReturnCode gives null then.
 */
class FFmpegSession internal constructor(val sessionId: Long, val arguments: List<String>) {
    @Volatile private var process: Process? = null
    @Volatile private var cancelled = false
    private val logs = StringBuffer()

    /** Set once the command has ended. */
    lateinit var returnCode: ReturnCode
        private set
    var failStackTrace: String? = null
        private set
    val allLogsAsString: String get() = logs.toString()

    fun cancel() {
        cancelled = true
        process?.destroy()
    }

    internal fun run(log: LogCallback?, statistics: StatisticsCallback?) {
        val timePattern = Regex("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)")
        try {
            val p = ProcessBuilder(listOf("/usr/bin/ffmpeg", "-nostdin") + arguments)
                .redirectInput(File("/dev/null")).redirectOutput(File("/dev/null")).start()
            process = p
            if (cancelled) p.destroy()
            // ffmpeg writes its statistics lines ending in '\r', its log lines in '\n'.
            val line = StringBuilder()
            InputStreamReader(p.errorStream).use { reader ->
                while (true) {
                    val c = reader.read()
                    if (c == '\r'.code || c == '\n'.code || c < 0) {
                        if (line.isNotBlank()) {
                            val text = line.toString()
                            logs.append(text).append('\n')
                            log?.apply(Log(sessionId, text))
                            timePattern.find(text)?.destructured?.let { (h, m, s) ->
                                statistics?.apply(Statistics(sessionId, ((h.toLong() * 60 + m.toLong()) * 60 + s.toDouble()) * 1000))
                            }
                        }
                        line.setLength(0)
                        if (c < 0) break
                    } else {
                        line.append(c.toChar())
                    }
                }
            }
            val exit = p.waitFor()
            returnCode = ReturnCode(if (cancelled) 255 else exit)
        } catch (e: Exception) {
            failStackTrace = e.stackTraceToString()
            returnCode = ReturnCode(if (cancelled) 255 else 1)
        }
    }
}

object FFmpegKit {
    private val executor = Executors.newCachedThreadPool { Thread(it, "ffmpegkit").apply { isDaemon = true } }
    private var nextId = 0L

    /** Runs [command] on a background thread; [complete] gets the session once ffmpeg ends. */
    fun executeAsync(
        command: String,
        complete: FFmpegSessionCompleteCallback?,
        log: LogCallback?,
        statistics: StatisticsCallback?
    ): FFmpegSession {
        val session = FFmpegSession(synchronized(this) { ++nextId }, parseArguments(command))
        executor.execute {
            session.run(log, statistics)
            complete?.apply(session)
        }
        return session
    }

    /** Splits on spaces; text in double or single quotes stays one argument. */
    fun parseArguments(command: String): List<String> {
        val args = ArrayList<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inArg = false
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote == null && (c == '"' || c == '\'') -> { quote = c; inArg = true }
                quote == null && c.isWhitespace() -> {
                    if (inArg) args.add(current.toString())
                    current.setLength(0)
                    inArg = false
                }
                else -> { current.append(c); inArg = true }
            }
        }
        if (inArg) args.add(current.toString())
        return args
    }
}

class MediaInformation(val duration: String?)

class MediaInformationSession(val mediaInformation: MediaInformation)

object FFprobeKit {
    /** Reads the container duration (seconds, as text) with ffprobe; null when it can't. */
    fun getMediaInformation(path: String): MediaInformationSession {
        val duration = try {
            val p = ProcessBuilder(
                "/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path
            ).redirectInput(File("/dev/null")).redirectError(File("/dev/null")).start()
            val out = p.inputStream.bufferedReader().readText().trim()
            if (p.waitFor() == 0 && out.toDoubleOrNull() != null) out else null
        } catch (e: Exception) {
            null
        }
        // mediaInformation is never null here, only its duration; in FFprobeKit a failed probe
        // gives a session whose getMediaInformation is null.
        return MediaInformationSession(MediaInformation(duration))
    }
}
