package ElreTra;

/**
 * Runs XteaCipher on each data block with a four-int key loaded once at construction.
 */
class BlockCipherAdapter extends CipherBlockProcessor {
	private int[] m_key = new int[4];
	
	BlockCipherAdapter(byte[] key, byte[] iv, int type, int keyFlags, int dataLength, int blockLength) {
		super(iv, dataLength, dataLength, type, keyFlags, blockLength);
		
		// Load key array from key passed in
		XteaCipher.loadKey(key, m_key);
		
		keyReady = true;
		cipherReady = true;
	}
	
	@Override
	protected void processBlock() throws Exception {
		// Modes 4 and 3 encipher; every other mode deciphers.
		if (mode == 4
		    || mode == 3) {
			// Encrypt
			XteaCipher.encipher(dataBlock, m_key);
		
		} else {
			// Decrypt
			XteaCipher.decipher(dataBlock, m_key);
		}
	}
}
