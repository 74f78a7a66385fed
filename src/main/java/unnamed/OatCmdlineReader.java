package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.UnknownFormatConversionException;

public class OatCmdlineReader {

    public static int flagIndex = 5;
    public static String cmdlineKey = "dex2oat-cmdline";
    public static long limit = 4096;
    public static char[] buffer = new char[16];

    public static String readCmdline(Context context, String path) throws IOException {
        OatInputStream inputStream = new OatInputStream(path);
        try {
            // file identification bytes
            inputStream.readFully(buffer);
            // endianness
            inputStream.setLittleEndian(buffer[flagIndex] == ((char) 1));
            // skip ahead to the header
            inputStream.seek(limit);
            char[] headerData = readHeaderData(inputStream);
            return valueAfterKey(new String(headerData));
        } finally {
            inputStream.close();
        }
    }

    private static String valueAfterKey(String str) {
        String[] list = str.split(new String("\u0000"));
        for (int i = 0; i < list.length;) {
            String key = list[i++];
            String value = list[i++];
            if (key.equals(cmdlineKey)) {
                return value;
            }
        }
        return "";
    }

    public static char[] readHeaderData(OatInputStream inputStream) throws IOException {
        char[] buffer = new char[sizeof_magic];
        char[] version = new char[sizeof_version];
        inputStream.readFully(buffer);

        if (!isValidArtMagic(buffer)) {
            throw new UnknownFormatConversionException(
                String.format("Invalid art magic %c%c%c", buffer[0],
                    buffer[1],
                    buffer[2]));
        }

        inputStream.readFully(version);

        // skip fixed header fields
        inputStream.readInt();

        inputStream.readInt();

        inputStream.readInt();
        inputStream.readInt();

        inputStream.readInt();
        inputStream.readInt();
        inputStream.readInt();

        inputStream.readInt();

        // older versions carry three extra fields
        if (version[1] <= '4') {
            inputStream.readInt();
            inputStream.readInt();
            inputStream.readInt();
        }

        inputStream.readInt();
        inputStream.readInt();
        inputStream.readInt();

        inputStream.readInt();
        inputStream.readInt();
        inputStream.readInt();

        inputStream.readInt();
        // read key-value data as string
        int size = inputStream.readInt();
        char[] bytes = new char[size];
        inputStream.readFully(bytes);
        return bytes;
    }

    private static final char[] ART_MAGIC = new char[]{'o', 'a', 't'};
    private static final int sizeof_magic = 4;
    private static final int sizeof_version = 4;

    private static boolean isValidArtMagic(char[] buffer) {
        return buffer[0] == ART_MAGIC[0] && buffer[1] == ART_MAGIC[1] &&
            buffer[2] == ART_MAGIC[2];
    }

}
