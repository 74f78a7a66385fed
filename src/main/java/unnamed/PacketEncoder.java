/*
 * Writes a two-field object through MessageWriter: slot 1 holds the int id and slot 0 the byte
 * type. encode returns whatever endObject returns.
 */
package unnamed;

/**
 * 协议包
 */
public final class PacketEncoder extends MessageBase {

	public static int encode(MessageWriter writer, byte type, int id) {
		writer.startObject(2);
		writeInt(writer, id);
		writeByte(writer, type);
		return finish(writer);
	}


	private static void writeByte(MessageWriter writer, byte value) {
		writer.addByte(0, value);
	}

	private static void writeInt(MessageWriter writer, int value) {
		writer.addInt(1, value);
	}

	private static int finish(MessageWriter writer) {
		return writer.endObject();
	}

}
