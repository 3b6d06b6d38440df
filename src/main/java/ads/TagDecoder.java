package ads;

import android.util.Log;

import com.google.android.gms.internal.ads.zzacg;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Frame-level decoding of an ID3 tag. A frame header is an id (3 bytes in version 2, else 4), a
 * size (3 bytes in version 2; 4 bytes, synchsafe in version 4, otherwise plain) and, from version
 * 3 on, two flag bytes. The size excludes the header.
 */
public final class TagDecoder {
    private static final String TAG = "Id3Decoder";

    private TagDecoder() {
    }

    /**
     * Removes the 00 byte of each FF 00 pair among the length bytes at the reader's position, in
     * place, and returns how many bytes remain.
     */
    public static int removeUnsynchronization(ByteReader reader, int length) {
        byte[] data = reader.data;
        int start = reader.getPosition();
        int end = start + length;
        int out = start;
        for (int i = start; i < end; i++) {
            data[out++] = data[i];
            if ((data[i] & 0xFF) == 0xFF && i + 1 < end && data[i + 1] == 0) {
                i++;
            }
        }
        return out - start;
    }

    /**
     * Whether the frames from the reader's position to its limit are well formed: each frame fits,
     * and in version 4 a synchsafe size has no high bit set unless unsignedSizes reads sizes as
     * plain ints. A frame id and size of zero start the padding, which ends the frames. The
     * position is left unchanged.
     */
    public static boolean validateFrames(ByteReader reader, int majorVersion, int frameHeaderSize, boolean unsignedSizes) {
        int start = reader.getPosition();
        try {
            while (reader.bytesLeft() >= frameHeaderSize) {
                int id;
                long size;
                if (majorVersion == 2) {
                    id = reader.readUnsignedInt24();
                    size = reader.readUnsignedInt24();
                } else {
                    id = reader.readInt();
                    size = reader.readInt() & 0xFFFFFFFFL;
                    reader.skip(2);
                }
                if (id == 0 && size == 0) {
                    return true;
                }
                if (majorVersion == 4 && !unsignedSizes) {
                    if ((size & 0x80808080L) != 0) {
                        return false;
                    }
                    size = (size & 0x7F) | ((size >> 8) & 0x7F) << 7 | ((size >> 16) & 0x7F) << 14
                            | ((size >> 24) & 0x7F) << 21;
                }
                if (size > reader.bytesLeft()) {
                    return false;
                }
                reader.skip((int) size);
            }
            return true;
        } finally {
            reader.setPosition(start);
        }
    }

    /**
     * Decodes the frame at the reader's position and moves past it. Returns null, having skipped
     * it, for a frame the filter leaves out (a null filter keeps all), a compressed or encrypted
     * one, or one that does not fit; padding skips to the limit.
     */
    public static zzacg decodeFrame(int majorVersion, ByteReader reader, boolean unsignedSizes, int frameHeaderSize,
            FrameFilter frameFilter) {
        byte[] idBytes = new byte[majorVersion == 2 ? 3 : 4];
        reader.readBytes(idBytes, 0, idBytes.length);
        int size;
        int flags = 0;
        if (majorVersion == 2) {
            size = reader.readUnsignedInt24();
        } else {
            size = majorVersion == 4 && !unsignedSizes ? reader.readSynchsafeInt() : reader.readInt();
            flags = reader.readUnsignedShort();
        }
        String id = new String(idBytes, StandardCharsets.ISO_8859_1);
        if (size == 0 && id.chars().allMatch(c -> c == 0)) {
            reader.setPosition(reader.getLimit());
            return null;
        }
        if (size < 0 || size > reader.bytesLeft()) {
            Log.w(TAG, "Frame size exceeds remaining tag data");
            reader.setPosition(reader.getLimit());
            return null;
        }
        int frameEnd = reader.getPosition() + size;
        try {
            if (frameFilter != null && !frameFilter.include(majorVersion, id)) {
                return null;
            }
            boolean compressed;
            boolean encrypted;
            boolean grouped;
            boolean unsynchronized = false;
            boolean hasDataLength = false;
            if (majorVersion == 3) {
                compressed = (flags & 0x0080) != 0;
                encrypted = (flags & 0x0040) != 0;
                grouped = (flags & 0x0020) != 0;
            } else {
                compressed = (flags & 0x0008) != 0;
                encrypted = (flags & 0x0004) != 0;
                grouped = (flags & 0x0040) != 0;
                unsynchronized = (flags & 0x0002) != 0;
                hasDataLength = (flags & 0x0001) != 0;
            }
            int extra = (grouped ? 1 : 0) + (hasDataLength ? 4 : 0);
            if (compressed || encrypted || extra > size) {
                Log.w(TAG, "Skipping unsupported compressed, encrypted or short frame " + id);
                return null;
            }
            reader.skip(extra);
            byte[] body = Arrays.copyOfRange(reader.data, reader.getPosition(), frameEnd);
            if (unsynchronized) {
                body = Arrays.copyOf(body, removeUnsynchronization(new ByteReader(body, body.length), body.length));
            }
            return new zzacg(id, body);
        } finally {
            reader.setPosition(frameEnd);
        }
    }
}
