/*
 * Abstract link in a chain of byte transforms. process() runs transform on this stage's data,
 * hands the result to next by setting its data field, and recurses, so the last stage's output is
 * returned. Callers must set data on the first stage before calling process().
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 密码处理器
 */

public abstract class CipherStage {

	public byte[] data = null;

	public CipherStage next;

	public CipherStage(CipherStage next) {
		this.next = next;
	}

	public abstract byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

	public void onOutput(byte[] data) {

	}

	public CipherStage() {
	}


	public final byte[] process() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
		byte[] output = transform(data);
		if (next != null) {
			next.data = output;
			// Recursion depth equals the chain length.
			output = next.process();
		}
		return output;
	}
}
