/*
 * Extension functions on e_2 that attach a cursor, read a line ending at a known index, and match
 * leading bytes against an option table from z_2, plus a byte comparison over chained F_2
 * segments. Both segment walks read each segment from its b position up to its c limit and then
 * move on through f. selectPrefix starts at the receiver's a and treats a return to that head as
 * the end of the data.
 */
package app.io.utf8

import Hh.F_2
import Hh.O_2
import Hh.b_2
import Hh.e_2
import Hh.z_2

object BufferExtensions {
    val HEX_DIGITS: ByteArray =
        O_2.a("0123456789abcdef")

    /**
     * Throws IllegalStateException if the cursor's a is already set, so one cursor never serves
     * two buffers at once; otherwise it stores this buffer there, sets b and returns the cursor.
     */
    fun e_2.attachUnsafeCursor(unsafeCursor: e_2.a_2): e_2.a_2 {
        val cursor = b_2.g(unsafeCursor)
        check(cursor.a == null) { "already attached to a buffer" }
        cursor.a = this
        cursor.b = true
        return cursor
    }

    /**
     * Returns true when bytes[bytesOffset until bytesLimit] equal the data starting at segmentPos,
     * crossing into later segments as needed; an empty range gives true, and a chain too short for
     * the range makes f!! throw.
     */
    fun rangeEquals(
        segment: F_2,
        segmentPos: Int,
        bytes: ByteArray,
        bytesOffset: Int,
        bytesLimit: Int,
    ): Boolean {
        var segment = segment
        var segmentPos = segmentPos
        var segmentLimit = segment.c
        var data = segment.a

        var i = bytesOffset
        while (i < bytesLimit) {
            if (segmentPos == segmentLimit) {
                segment = segment.f!!
                segmentPos = segment.b
                data = segment.a
                segmentLimit = segment.c
            }

            if (data[segmentPos] != bytes[i]) {
                return false
            }

            segmentPos++
            i++
        }

        return true
    }

    fun e_2.readUtf8Line(newline: Long): String {
        // Example: with newline = 3 on "ab\r\n", the byte at index 2 is 13, so s0(2) yields "ab"
        // and g(2) drops both terminator bytes.
        if (newline > 0L && this.T(newline - 1L) == 13.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = s0(newline - 1L)
            g(2L)
            return result
        }
        // Read everything until '\n', then skip the '\n'.
        val result = s0(newline)
        g(1L)
        return result
    }

    /**
     * Walks opts as a trie whose nodes hold a count and a prefix index, followed either by that
     * many candidate bytes and as many next steps, or by a run of -count bytes and one next step.
     * A non-negative step is the answer; a negative one is the negated offset of the next node.
     * result keeps the last prefix index seen, so a mismatch returns the longest option matched so
     * far, or -1.
     */
    fun e_2.selectPrefix(
        options: z_2,
        selectTruncated: Boolean = false,
    ): Int {
        val head = this.a ?: return if (selectTruncated) -2 else -1

        var s: F_2? = head
        var data = head.a
        var pos = head.b
        var limit = head.c

        val opts = options.l()
        var result = -1
        var optIndex = 0

        search@ while (true) {
            val scanOrSelect = opts[optIndex]
            val prefixIndex = opts[optIndex + 1]
            optIndex += 2
            if (prefixIndex != -1) {
                result = prefixIndex
            }

            if (s == null) {
                break
            }

            var nextStep: Int
            var nextPos: Int
            if (scanOrSelect < 0) {
                // A negative count is a run of bytes that must all match in order.
                val scanEnd = optIndex + scanOrSelect * -1
                while (true) {
                    nextPos = pos + 1
                    val currByte = data[pos].toInt() and 0xff
                    val nextIndex = optIndex + 1
                    if (currByte != opts[optIndex]) {
                        return result
                    }
                    val last = nextIndex == scanEnd
                    if (nextPos == limit) {
                        s = s!!.f!!
                        nextPos = s.b
                        data = s.a
                        limit = s.c
                        // Wrapping back to head before the run's last byte means the data ended
                        // inside the run, which is treated as truncated.
                        if (s === head) {
                            if (!last) {
                                break@search
                            }
                            s = null
                        }
                    }
                    if (last) {
                        nextStep = opts[nextIndex]
                        break
                    }
                    pos = nextPos
                    optIndex = nextIndex
                }
            } else {
                // A non-negative count is a choice between that many single bytes.
                nextPos = pos + 1
                val currByte = data[pos].toInt() and 0xff
                val selectEnd = optIndex + scanOrSelect
                while (true) {
                    if (optIndex == selectEnd) {
                        return result
                    }
                    // Example: with a node 2, -1, 97, 98, 5, 7 and current byte 98, the match is
                    // at optIndex 3, so nextStep is opts[5] = 7 and is returned.
                    if (currByte == opts[optIndex]) {
                        nextStep = opts[optIndex + scanOrSelect]
                        if (nextPos == limit) {
                            s = s!!.f!!
                            nextPos = s.b
                            data = s.a
                            limit = s.c
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }
                    optIndex++
                }
            }

            if (nextStep >= 0) {
                return nextStep
            }
            optIndex = -nextStep
            pos = nextPos
        }

        // Running out of data gives -2 when selectTruncated, so the caller can supply more bytes
        // before deciding.
        return if (selectTruncated) -2 else result
    }
}
