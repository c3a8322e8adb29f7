package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class C40Encoder implements ResourceEncoder, ByteSlicer, Observer, ShapeDrawer {

    public static volatile Handler handler;

    public C40Encoder(int format) {

    }

    public static Handler getHandler() {
        Looper mainLooper;
        if (handler != null)
            return handler;
        synchronized (C40Encoder.class) {
            if (handler == null) {
                mainLooper = Looper.getMainLooper();
                handler = Handlers.create(mainLooper);
            }
            return handler;
        }
    }

    public static void writeTriplet(EncoderContext encoderContext, StringBuilder buffer) {
        int tripletValue = buffer.charAt(0) * 1600 + buffer.charAt(1) * 40
                + buffer.charAt(2) + 1;
        char c1 = (char) (tripletValue / 256);
        char c2 = (char) (tripletValue % 256);
        String textBefore = (new String(new char[] { c1, c2 }));
        encoderContext.codewords.append(textBefore);
        buffer.delete(0, 3);
    }

    @Override
    public void onChanged(EncoderContext encoderContext) {
        StringBuilder buffer = new StringBuilder();
        while (encoderContext.hasMoreCharacters()) {
            char c = encoderContext.getCurrentChar();
            encoderContext.pos++;
            int lastCharSize = encodeChar(c, buffer);
            int count = (buffer.length() / 3) << 1;
            int curCodewordCount = encoderContext.getCodewordCount() + count;
            encoderContext.updateSymbolInfo(curCodewordCount);
            int availableCharacters = encoderContext.symbolInfo.dataCapacity - curCodewordCount;
            if (!encoderContext.hasMoreCharacters()) {
                StringBuilder removed = new StringBuilder();
                if ((buffer.length() % 3) == 2
                        && (availableCharacters < 2 || availableCharacters > 2)) {
                    lastCharSize = backtrack(encoderContext, buffer,
                            removed, lastCharSize);
                }
                while (((buffer.length() % 3) == 1)
                        && ((lastCharSize <= 3 && availableCharacters != 1) || lastCharSize > 3)) {
                    lastCharSize = backtrack(encoderContext, buffer, removed,
                            lastCharSize);
                }
                break;
            }
            if ((buffer.length() % 3) == 0) {
                int newMode = EncoderUtils.lookAheadTest(encoderContext.msg, encoderContext.pos, getVersion());
                if (newMode != getVersion()) {
                    encoderContext.newEncoding = newMode;
                    break;
                }
            }
        }
        finishEncoding(encoderContext, buffer);
    }

    public int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int lengthSinceAnchor = buffer.length();
        buffer.delete(lengthSinceAnchor - lastCharSize, lengthSinceAnchor);
        context.pos--;
        char c = context.getCurrentChar();
        lastCharSize = encodeChar(c, removed);
        context.symbolInfo = null;
        return lastCharSize;
    }

    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        if (c >= '\u0000' && c <= '\u001f') {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c >= '`' && c <= '\u007f') {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        }
        if (c >= '\u0080') {
            sb.append("\u0001\u001e");
            int len = 2;
            char c2 = (char) (c - 128);
            len += encodeChar(c2, sb);
            return len;
        }
        throw new IllegalArgumentException("Illegal character: " + c);
    }

    @Override
    public boolean writeToFile(Object x, File file, EncoderOptions options) {
        boolean success = false;
        ResourceHolder resource = (ResourceHolder)x;
        AnimatedDrawable drawable = (AnimatedDrawable)resource.get();
        try {
            BufferFiles.write(drawable.state.loader.decoder.getData().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {

        }
        return success;
    }

    public void drawTo(ShapeCanvas canvas, float p1, float p2, float p3) {
        throw null;
    }

    public int getVersion() {
        return 1;
    }

    @Override
    public com.bumptech.glide.load.c getEncodeStrategy(EncoderOptions options) {
        return com.bumptech.glide.load.c.SOURCE;
    }

    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int count = (buffer.length() / 3) * 2;
        int rest = buffer.length() % 3;
        int unencodedRest = (context.getCodewordCount() + count);
        context.updateSymbolInfo(unencodedRest);
        int available = context.symbolInfo.dataCapacity - unencodedRest;
        if (rest == 2) {
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.hasMoreCharacters()) {
                context.codewords.append('þ');
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.hasMoreCharacters()) {
                context.codewords.append('þ');
            }
            context.pos--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (available > 0 || context.hasMoreCharacters()) {
                context.codewords.append('þ');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        context.newEncoding = 0;
    }

    @Override
    public byte[] copyRange(byte[] uuidBytes, int start, int n) {
        return Arrays.copyOfRange(uuidBytes, start, start + n);
    }

}
