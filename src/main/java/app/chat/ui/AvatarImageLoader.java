/*
 * Assembles an avatar image from chunked messages. Each chunk starts with the avatar message-type
 * byte and then a sequence byte, and the rest is appended to one buffer. A sequence byte of 127
 * triggers decoding. A valid decode stores the bitmap, swaps in a fresh buffer and sets complete,
 * and reset() clears everything for the next image.
 */
package app.chat.ui;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import app.util.AppHelpers;

public class AvatarImageLoader {

    /**
     * Holds the decimal text of every sequence byte received, joined together; for example, chunks
     * 0, 1 and 127 give "01127".
     */
    public String prefix = "";

    public ByteArrayOutputStream buffer;

    public Bitmap bitmap;

    public boolean complete = false;

    public AvatarImageLoader() {
        buffer = new ByteArrayOutputStream(10000);
        bitmap = null;
    }

    /**
     * Returns false only for null data, data shorter than two bytes, or a wrong first byte. Chunks
     * that arrive after completion still return true but are ignored.
     */
    public boolean appendData(byte[] data) {
        if (data == null)
            return false;
        if (data.length < 2)
            return false;
        byte mt = (byte) MessageType.Avatar.toChar();
        if (mt != data[0])
            return false;

        if (complete) // image already loaded
            return true;

        prefix += data[1] + "";
        buffer.write(data, 2, data.length - 2);
        if (data[1] == (char) 127) {
            try {
                bitmap = AppHelpers.decodeBitmap(buffer.toByteArray());
                // A failed or zero-sized decode leaves complete false and keeps the buffer, so
                // later chunks keep appending to the same bytes.
                if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0)
                    bitmap = null;
                else {
                    buffer.flush();
                    buffer = new ByteArrayOutputStream(10000);
                    complete = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void reset() {
        try {
            complete = false;
            bitmap = null;
            buffer.flush();
            buffer = new ByteArrayOutputStream(10000);
            prefix = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
