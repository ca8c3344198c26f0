/*
 * Block processor that loads its key bytes once into four ints and passes every block through
 * XteaCipher.encipher with that key, whatever the mode.
 */
package ElreTra;

class KeyedCipher extends CipherBlockProcessor
{
   private int[] key = new int[4];

   KeyedCipher( byte[] key, byte[] iv, int ivOffset, int ivLen, int blockSize, int mode)
   {
      super( iv, blockSize, blockSize, ivOffset, ivLen, mode );
      XteaCipher.loadKey(key, this.key);
      keyReady = true;
      cipherReady = true;
   }

   @Override
   protected void processBlock() throws Exception
   {
      XteaCipher.encipher( dataBlock, key );
   }
}
