/*
 * Encodes four caller values plus a constant version byte into one five-slot message through
 * MessageWriter, and returns whatever endMessage produces. Calls must run in order: startMessage
 * first, then the field writes, then endMessage.
 */
package unnamed;

public final class MessagePacker extends MessageBase {

    /**
     * Serializes the given values as a message with five fields.
     */
    public static int writeMessage(MessageWriter writer, int first, int second, int third, short shortValue) {
        // Each value goes to a fixed slot: first to 1, second to 2, third to 3 and shortValue to
        // 4; slot 0 holds the version.
        writer.startMessage(5);
        writeThirdField(writer, third);
        writeSecondField(writer, second);
        writeFirstField(writer, first);
        writeShortField(writer, shortValue);
        writeVersion(writer);
        return readResult(writer);
    }

    private static void writeThirdField(MessageWriter writer, int value) {
        writer.addInt(3, value);
    }

    private static void writeFirstField(MessageWriter writer, int value) {
        writer.addInt(1, value);
    }

    private static void writeSecondField(MessageWriter writer, int value) {
        writer.addInt(2, value);
    }

    private static void writeVersion(MessageWriter writer) {
        // Always writes the constant byte 2 into slot 0.
        writer.addByte(0, (byte)2);
    }

    private static int readResult(MessageWriter writer) {
        return writer.endMessage();
    }

    private static void writeShortField(MessageWriter writer, short value) {
        writer.addShort(4, value);
    }
}
