/*
 * Cipher stage whose transform passes its input through CodecUtil.decrypt.
 */
package unnamed;

/**
 * 解码处理
 */
public final class DecryptStage extends BaseCipherStage {

	public DecryptStage() {
	}

	@Override
	public final byte[] transform(byte[] data) {
		return CodecUtil.decrypt(data);
	}

	public DecryptStage(BaseCipherStage next) {
		super(next);
	}
}
