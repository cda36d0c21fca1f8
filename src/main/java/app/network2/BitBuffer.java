/*
 * Bit-level reader and writer over a byte array, used for parsing and building packed binary
 * fields. A cursor made of a byte index and a bit offset from 0 to 7 moves forward through bits
 * most-significant first, and the limit bounds the valid region. Read, write, skip and seek calls
 * advance that cursor, then checkPosition confirms it still lies within the limit. Byte-level
 * reads and skips require the cursor to be byte-aligned, so callers use byteAlign between bit
 * fields and whole bytes.
 */
package app.network2;

import java.nio.charset.Charset;

final public class BitBuffer {
    private int bytePos;
    private int bitPos;
    private int limit;
    /**
     * Public and reassignable through setBuffer or reset, which also move the cursor back to the
     * start.
     */
    public byte[] buffer;

    public BitBuffer(byte[] array, int accessLimit) {
        this.buffer = array;
        this.limit = accessLimit;
    }

    public BitBuffer(byte[] array) {
        this(array, array.length);
    }

    /**
     * With the default constructor the limit stays 0, so setBuffer or reset must run before any
     * read.
     */
    public BitBuffer() {
        this.buffer = BuildInfo.EMPTY_BYTES;
    }

    private void checkPosition() {
        boolean valid = false;
        // The cursor may sit exactly at the limit only on a byte boundary; e.g. limit 4 accepts
        // (4, 0) but not (4, 1).
        if (this.bytePos >= 0 && (this.bytePos < this.limit || (this.bytePos == this.limit && this.bitPos == 0))) {
            valid = true;
        }
        TelephonyCompat.checkState(valid);
    }

    public int bitsLeft() {
        int bytesLeft = this.limit - this.bytePos;
        // Counts unread bits up to the limit: limit 4, bytePos 1, bitPos 3 gives 3 * 8 - 3 = 21.
        return (bytesLeft * 8) - this.bitPos;
    }

    /**
     * Moves to the start of the next byte unless already aligned; the bits skipped are not read.
     */
    public void byteAlign() {
        if (this.bitPos != 0) {
            this.bitPos = 0;
            this.bytePos++;
            checkPosition();
        }
    }

    public int getBytePosition() {
        TelephonyCompat.checkState(this.bitPos == 0);
        return this.bytePos;
    }

    public int getBitPosition() {
        return (this.bytePos * 8) + this.bitPos;
    }

    /**
     * Writes the low numBits of value, most significant first, starting at the cursor. It first
     * masks value, then fills the rest of the current byte, then whole middle bytes, then the top
     * of a final byte, keeping the bits around the written span. Finally it advances the cursor by
     * numBits.
     */
    public void writeBits(int value, int numBits) {
        if (numBits < 32) {
            value &= (1 << numBits) - 1;
        }
        int remaining = numBits;
        int bitsWritten = Math.min(8 - this.bitPos, remaining);
        int remBits = this.bitPos;
        int maskShift = (8 - remBits) - bitsWritten;
        int posMask = (1 << maskShift) - 1;
        // The cast to byte keeps the bits before the cursor: bitPos 3 gives 0xFF00 >> 3 = 0x1FE0,
        // whose low byte 0xE0 keeps the top 3 bits.
        int negMask = 65280 >> remBits;
        byte[] arr = this.buffer;
        int pos = this.bytePos;
        arr[pos] = (byte) (arr[pos] & (((byte) negMask) | ((byte) posMask)));
        int remBits2 = numBits - bitsWritten;
        int remainder = value >>> remBits2;
        arr[pos] = (byte) (arr[pos] | ((byte) (remainder << maskShift)));
        int pos2 = this.bytePos + 1;
        while (remBits2 > 8) {
            this.buffer[pos2] = (byte) (value >>> (remBits2 - 8));
            remBits2 -= 8;
            pos2++;
        }
        int lastShift = 8 - remBits2;
        int posMask2 = (1 << remBits2) - 1;
        int posMaskA = (1 << lastShift) - 1;
        int remainder2 = value & posMask2;
        this.buffer[pos2] = (byte) (((byte) (remainder2 << lastShift)) | (((byte) posMaskA) & this.buffer[pos2]));
        skipBits(numBits);
        checkPosition();
    }

    public boolean readBit() {
        byte[] arr = this.buffer;
        int pos = this.bytePos;
        int bitPos = this.bitPos;
        // Bits are taken from the top of each byte: bitPos 0 tests 0x80, bitPos 7 tests 0x01.
        int remainder = arr[pos] & (128 >> bitPos);
        boolean readBit = remainder != 0;
        advanceBit();
        return readBit;
    }

    /**
     * Returns up to 32 bits as an int, most significant first. Reading 12 bits from (0, 0): bitPos
     * becomes 12, the whole first byte is shifted left by 4 and the cursor becomes (1, 4); the
     * next pass adds that byte's top nibble, and the result is masked to 12 bits.
     */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int remainingBits = numBits;
        int returnValue = 0;
        this.bitPos += remainingBits;
        while (true) {
            int currentBitPos = this.bitPos;
            if (currentBitPos > 8) {
                int adjustedShift = currentBitPos - 8;
                byte[] arr = this.buffer;
                int pos = this.bytePos;
                this.bytePos = pos + 1;
                int shifted = (arr[pos] & 255) << adjustedShift;
                returnValue |= shifted;
                this.bitPos = adjustedShift;
            } else {
                byte[] arr = this.buffer;
                int pos = this.bytePos;
                int shift = 8 - currentBitPos;
                int unsignedValue = (arr[pos] & 255) >> shift;
                returnValue |= unsignedValue;
                int mask = -1 >>> (32 - remainingBits);
                int result = returnValue & mask;
                // Ending exactly on a byte boundary rolls the cursor to the next byte so it never
                // holds bitPos 8.
                if (currentBitPos == 8) {
                    this.bitPos = 0;
                    this.bytePos = pos + 1;
                }
                checkPosition();
                return result;
            }
        }
    }

    public void readBytes(byte[] data, int startOffset, int length) {
        // length counts bits, not bytes: length >> 3 whole bytes are assembled first, each from
        // the current byte shifted left by bitPos and the high bits of the following byte.
        int offset = startOffset + (length >> 3);
        for (int i = startOffset; i < offset; i++) {
            byte current = this.buffer[this.bytePos];
            byte high = (byte) (current << this.bitPos);
            data[i] = high;
            int bitShift = this.bitPos;
            int newPos = this.bytePos + 1;
            this.bytePos = newPos;
            byte readByte = (byte) ((this.buffer[newPos] & 255) >> (8 - bitShift));
            data[i] = (byte) (high | readByte);
        }
        // Any remaining length & 7 bits go into data[offset], aligned to its top.
        int leftoverBits = length & 7;
        if (leftoverBits == 0) {
            return;
        }
        byte bytemask = (byte) (255 >> leftoverBits);
        byte currentByte = (byte) (data[offset] & bytemask);
        data[offset] = currentByte;
        int currentBitPos = this.bitPos;
        if (currentBitPos + leftoverBits > 8) {
            byte[] buffer2 = this.buffer;
            int pos2 = this.bytePos;
            byte nextByte = buffer2[pos2];
            this.bytePos = pos2 + 1;
            int bitShift2 = currentBitPos;
            currentByte = (byte) (currentByte | ((nextByte & 255) << bitShift2));
            data[offset] = currentByte;
            this.bitPos = bitShift2 - 8;
        }
        int newBitPos = this.bitPos + leftoverBits;
        this.bitPos = newBitPos;
        int maskedUnsigned = this.buffer[this.bytePos] & 255;
        byte shiftedUnsigned = (byte) (maskedUnsigned >> (8 - newBitPos));
        byte shiftedLeft = (byte) (shiftedUnsigned << (8 - leftoverBits));
        data[offset] = (byte) (currentByte | shiftedLeft);
        if (newBitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkPosition();
    }

    /**
     * Values of up to 32 bits are zero-extended; longer ones read the high numBits - 32 bits
     * first, then the low 32, joined by BuildInfo.combineToLong.
     */
    public long readLong(int numBits) {
        if (numBits <= 32) {
            int value = readBits(numBits);
            return BuildInfo.unsignedIntToLong(value);
        }
        int topBits = readBits(numBits - 32);
        int bottomBits = readBits(32);
        return BuildInfo.combineToLong(topBits, bottomBits);
    }

    /**
     * Requires byte alignment, then bulk-copies numBytes and moves the cursor past them.
     */
    public void readBytesInto(byte[] target, int offset, int numBytes) {
        TelephonyCompat.checkState(this.bitPos == 0);
        System.arraycopy(this.buffer, this.bytePos, target, offset, numBytes);
        this.bytePos += numBytes;
        checkPosition();
    }

    /**
     * Reads size aligned bytes and decodes them with the given charset.
     */
    public String readString(int size, Charset charset) {
        byte[] buffer = new byte[size];
        readBytesInto(buffer, 0, size);
        return new String(buffer, charset);
    }

    public void resetFromSource(ByteSource source) {
        int length = source.getLength();
        byte[] data = source.getData();
        setBuffer(data, length);
        int bitOffset = source.getOffset();
        // The source offset counts bytes, so it is multiplied by 8 for the bit seek.
        seekToBit(bitOffset * 8);
    }

    public void reset(byte[] data) {
        int length = data.length;
        setBuffer(data, length);
    }

    public void setBuffer(byte[] data, int length) {
        this.buffer = data;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = length;
    }

    /**
     * Splits an absolute bit index: 13 gives byte 1, bit 5.
     */
    public void seekToBit(int bitPosition) {
        this.bytePos = bitPosition / 8;
        this.bitPos = bitPosition - (this.bytePos * 8);
        checkPosition();
    }

    public void advanceBit() {
        this.bitPos++;
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        checkPosition();
    }

    /**
     * Skipping 5 bits from bitPos 6 gives bitPos 11, which carries into the next byte as bitPos 3.
     */
    public void skipBits(int numBits) {
        int numBytes = numBits / 8;
        this.bytePos += numBytes;
        this.bitPos += numBits - (numBytes * 8);
        if (this.bitPos > 7) {
            this.bytePos++;
            this.bitPos -= 8;
        }
        checkPosition();
    }
    public void skipBytes(int bytes) {
        TelephonyCompat.checkState(this.bitPos == 0);
        this.bytePos += bytes;
        checkPosition();
    }
}
