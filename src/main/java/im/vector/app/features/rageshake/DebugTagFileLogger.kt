/*
 * Timber tree that copies log messages beginning with an uppercase token ending in DBG into a
 * per-tag text file under the cache directory's logs folder. The tag is read from the message
 * text, not from the Timber tag argument, and lowercased for the file name. Each tag gets its own
 * lock object, so writes to one file are serialized while different tags proceed in parallel. A
 * file over 4 MiB is moved to a .1 backup before the next append.
 */
package im.vector.app.features.rageshake

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

// Writes messages whose tag matches TAG_PATTERN to a per-tag file in the cache directory
@Singleton
class DebugTagFileLogger @Inject constructor(
        private val context: Context
) : Timber.Tree() {

    private val directory by lazy { File(context.cacheDir, "logs") }
    private val locks = ConcurrentHashMap<String, Any>() // Locks for each tag

    // Per-thread date formatter
    private val timestampFormat = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US) }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // For example, "AUTHDBG start" yields the raw tag AUTHDBG and the file authdbg.txt;
        // messages not starting with such a token are ignored.
        val tagMatcher = TAG_PATTERN.find(message)

        if (tagMatcher != null) {
            val rawTag = tagMatcher.groupValues[1]
            val lowerCaseTag = rawTag.lowercase(Locale.US)

            // Get a lock for a specific tag
            val logLock = locks[lowerCaseTag] ?: Any().let {
                // putIfAbsent returns the lock already stored if another thread got there first,
                // so both threads end up synchronizing on the same object.
                locks.putIfAbsent(lowerCaseTag, it) ?: it
            }

            synchronized(logLock) {
                val warnMessage = "Failed to write the $rawTag log"
                try {
                    // Ensure directory exists
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    val rawLogFile = File(directory, "$lowerCaseTag.txt")
                    // The limit is 1024 * 1024 * 4 = 4,194,304 bytes; length() is 0 for a missing
                    // file, so a new file never rotates.
                    if (rawLogFile.length() > 1024 * 1024 * 4) {
                        // Big file, rotate the file
                        File(directory, "$lowerCaseTag.1.txt").delete()
                        rawLogFile.renameTo(File(directory, "$lowerCaseTag.1.txt"))
                    }

                    val formattedMessage = "${(timestampFormat.get()!! as SimpleDateFormat).format(Date())} $message" + "\n"
                    rawLogFile.appendText(formattedMessage)

                    if (t != null) {
                        val finalLog = (timestampFormat.get()!! as SimpleDateFormat).format(Date()) + " " + rawTag + " " + getStackTraceString(t) + "\n"
                        rawLogFile.appendText(finalLog)
                    }
                } catch (t: Throwable) {
                    // I/O failures are only logged, so the caller never sees an exception; this
                    // warning does not start with a DBG tag, so it is not written back into these
                    // files.
                    Timber.e(t, warnMessage)
                }
            }
        }
    }

    private fun getStackTraceString(t: Throwable): String {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        t.printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    companion object {
        // Note group(1) is the tag
        val TAG_PATTERN = Regex("^([A-Z][A-Z0-9]*DBG)\\b")
    }
}
