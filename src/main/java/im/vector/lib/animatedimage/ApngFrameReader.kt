package im.vector.lib.animatedimage

/**
 * Parsed APNG structures: canvas size, IHDR payload, ancillary chunks and per-frame data.
 */
internal class ApngFrameReader {

    /**
     * Holds the parse result of one APNG file. The IHDR payload and ancillary chunks are kept as
     * raw bytes next to the frames.
     */
    data class ParsedApng(
        val canvasWidth: Int,
        val canvasHeight: Int,
        val ihdrPayload: ByteArray,
        val ancillaries: ArrayList<ByteArray>,
        val frames: ArrayList<FrameChunk>
    )

    /**
     * One APNG frame.
     */
    data class FrameChunk(
        val width: Int,
        val height: Int,
        val x: Int,
        val y: Int,
        val delayMs: Int,
        val disposeOp: Int,
        val blendOp: Int,
        val dataChunks: ArrayList<ByteArray>
    )
}
