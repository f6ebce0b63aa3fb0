/*
 * Generates a random 22-character URL-safe Base64 ID from a random UUID whose first byte has its
 * top four bits forced to 0111. The 16 UUID bytes plus one spare byte are encoded and then
 * truncated, and no random bit is lost in the process.
 */
package app.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {

    /**
     * Binary 01110000 is 112, which fits in a byte; OR-ing it sets the high nibble to 0111.
     */
    public static final byte versionBits = Byte.parseByte("01110000", 2);

    /**
     * Binary 00001111 keeps only the low four bits of the first byte.
     */
    public static final byte versionMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();

        // Seventeen bytes: sixteen for the UUID and one spare at index 16.
        byte[] uuidBytes = new byte[17];
        ByteBuffer.wrap(uuidBytes).putLong(uuid.getMostSignificantBits());
        // The second wrap writes at absolute offset 8, so each long fills its own 8 bytes.
        ByteBuffer.wrap(uuidBytes).putLong(8, uuid.getLeastSignificantBits());

        // Keep the original first byte in the spare slot, then force the prefix bits
        uuidBytes[16] = uuidBytes[0];
        // The first Base64 character then covers the bits 0111xx, alphabet indices 28 to 31, so
        // every ID starts with c, d, e or f.
        uuidBytes[0] = (byte) ((uuidBytes[0] & versionMask) | versionBits);

        byte[] base64EncodedBytes = Base64.encode(uuidBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // 17 bytes are 136 bits, or 23 unpadded characters. The first 22 characters hold 132 bits:
        // all 128 UUID bits plus the top four bits of the spare byte, which are the first byte's
        // original high nibble.
        return new String(base64EncodedBytes, Charset.defaultCharset()).substring(0, 22);
    }
}
