package unnamed;

/**
 * The output is always the decoded input with the three-character marker appended.
 */
public final class SuffixSignCipher extends BaseCipher {

	public SuffixSignCipher(BaseCipher inner) {
		super(inner);
	}

	// appends the "||1" marker to the decoded text before encoding it back
	@Override
	public final byte[] process(byte[] data) {
		return ByteCodec.stringToBytes(ByteCodec.bytesToString(data) + "||1");
	}

}
