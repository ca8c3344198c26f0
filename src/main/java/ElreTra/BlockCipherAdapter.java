package ElreTra;

/**
 * Runs XteaCipher on each data block with a four-int key loaded once at construction.
 */
class BlockCipherAdapter extends CipherBlockProcessor {
	private int[] key = new int[4];
	
	BlockCipherAdapter(byte[] key, byte[] iv, int ivOffset, int ivLen, int blockSize, int mode) {
		super(iv, blockSize, blockSize, ivOffset, ivLen, mode);
		
		// Load key array from key passed in
		XteaCipher.loadKey(key, this.key);
		
		keyReady = true;
		cipherReady = true;
	}
	
	@Override
	protected void processBlock() throws Exception {
		// OFB and CFB encipher; every other mode deciphers.
		if (mode == OFB
		    || mode == CFB) {
			// Encrypt
			XteaCipher.encipher(dataBlock, key);
		
		} else {
			// Decrypt
			XteaCipher.decipher(dataBlock, key);
		}
	}
}
