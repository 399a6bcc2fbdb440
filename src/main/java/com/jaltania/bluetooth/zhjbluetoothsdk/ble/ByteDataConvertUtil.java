/*
 * Stateless static helpers that move between bytes, ints and bit flags for the SDK's frame
 * encoders and decoders, plus two hex formatters: one for logging and one for parsing.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

/**
 * Byte conversions of the watch protocol. Multi-byte numbers in frames are little-endian
 * (bytesToInt, IntToBinReverseArray); BinToInt reads big-endian. Int2Bit8 gives the bits of a
 * byte with the lowest bit at index 0, while Bit8Array2Int takes its array with the highest bit at
 * index 0: the encoders in CmdHelper reverse their flag arrays before packing, so both sides agree.
 */
public class ByteDataConvertUtil {

    /**
     * Little-endian, each byte unsigned: {0x34, 0x12} gives 0x1234.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xFF stops a negative byte from sign-extending, so 0xFF adds 255 rather than
            // -1; an empty array gives 0.
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * The low len bytes of value, low byte first: (0x1234, 2) gives {0x34, 0x12}.
     */
    public static byte[] IntToBinReverseArray(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // The cast keeps the low 8 bits of each shifted value; a len of 0 gives an empty
            // array.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Big-endian, each byte unsigned: ({0x12, 0x34}, 0, 2) gives 0x1234.
     */
    public static int BinToInt(byte[] bytes, int offset, int len) {
        int value = 0;
        for (int i = offset; i < offset + len; i++) {
            // The running value shifts left before each byte is ORed in, so the first byte ends
            // highest; beyond four bytes, the earliest are pushed out of the int.
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static int Byte2Int(byte b) {
        // Masks to 0..255, so a byte such as -1 reads as 255.
        return b & 0xFF;
    }

    public static byte Int2Byte(int value) {
        // Keeps only the low 8 bits: 300 becomes 44 and 255 becomes -1.
        return (byte) value;
    }

    /**
     * The 8 bits of value, lowest first: 0x05 gives {1, 0, 1, 0, 0, 0, 0, 0}.
     */
    public static byte[] Int2Bit8(int value) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Only bits 0 to 7 are read, so higher bits of value are ignored; each entry is 0 or
            // 1.
            bits[i] = (byte) ((value >> i) & 1);
        }
        return bits;
    }

    /**
     * Packs flags, highest bit first: {0, 0, 0, 0, 0, 1, 0, 1} gives 0x05.
     */
    public static int Bit8Array2Int(byte[] bits) {
        int value = 0;
        for (byte bit : bits) {
            // Each step shifts left, so the first entry ends up as bit 7 of eight; only the lowest
            // bit of each entry counts.
            value = (value << 1) | (bit & 1);
        }
        return value;
    }

    /**
     * Upper-case hex pairs separated by spaces, for logs: {0x0A, -1} gives "0A FF".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The Formatter treats a negative Byte as unsigned over 8 bits, so no masking is
            // needed before formatting.
            sb.append(String.format("%02X ", b));
        }
        // trim drops the space left after the last pair.
        return sb.toString().trim();
    }

    /**
     * Plain hex digits, for Integer.parseInt(s, 16): {0x0A, -1} gives "0AFF".
     */
    public static String bytesToHexString2(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
