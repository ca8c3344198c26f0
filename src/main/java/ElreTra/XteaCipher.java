/*
 * Encrypts and decrypts a byte array in place with XXTEA. The array is read as big-endian 32-bit
 * words, the words are mixed with a 128-bit key held as four ints, and the words are written back.
 * loadKey fills that key from the first 16 bytes, and decipher undoes encipher when given the same
 * key.
 */
package ElreTra;

/**
 * XXTEA block cipher over big-endian 32-bit words, keyed by a 128-bit key
 * held as four ints.
 */
public
 class        XteaCipher          extends    BlockCipher {

    /**
     * Each shifted byte is masked so that sign extension from negative bytes does not spill into
     * the higher bits.
     */
    static private int readInt(byte data[], int offset) {
        return data[offset] << 24 & 0xff000000 | data[offset + 1] << 16 & 0xff0000 | data[offset + 2] << 8 & 0xff00 | data[offset + 3] & 0xff;
    }

    static private void writeInt(int value, byte data[], int offset) {
        data[offset] = (byte)(value >>> 24);
        data[offset + 1] = (byte)(value >>> 16);
        data[offset + 2] = (byte)(value >>> 8);
        data[offset + 3] = (byte)value;
    }

    /**
     * Reads four big-endian words from bytes 0..15 into key.
     */
    static void loadKey(byte[] data, int[] key) {
        for (int i = 0; i < 4; i++)
            key[i] = readInt(data, i * 4);

    }

    static void encipher(byte[] data, int[] key) {
        // Trailing bytes beyond a multiple of 4 are left untouched. Fewer than 4 bytes make n
        // zero, so 52 / n throws ArithmeticException.
        int n = data.length >>> 2;
        // Fewer words get more rounds. For example, 2 words give 52 / 2 + 6 = 32 rounds.
        int rounds = 52 / n + 6;
        int delta = -1640531527;
        int sum = 0;
        int[] v = new int[n];
        for (int i = 0; i < v.length; i++)
            v[i] = readInt(data, i * 4);

        int z = v[n - 1];
        for (; rounds > 0; rounds--) {
            sum += delta;
            int e = sum >>> 2 & 3;
            int p;
            for (p = 0; p < n - 1; p++) {
                int y = v[p + 1];
                v[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (key[p & 3 ^ e] ^ z);
                z = v[p];
            }
            int y = v[0];
            v[n - 1] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (key[p & 3 ^ e] ^ z);
            z = v[n - 1];
        }

        for (int i = 0; i < n; i++)
            writeInt(v[i], data, i * 4);

    }

    static void decipher(byte[] data, int[] key) {
        int n = data.length >>> 2;
        int rounds = 52 / n + 6;
        int delta = -1640531527;
        // sum starts where encipher ends after its rounds, with the same int overflow, and counts
        // back down to 0.
        int sum = delta * rounds;
        int[] v = new int[n];
        for (int i = 0; i < v.length; i++)
            v[i] = readInt(data, i * 4);

        int y = v[0];
        for (; sum != 0; sum -= delta) {
            int e = sum >>> 2 & 3;
            int p;
            // Walks the words in reverse, undoing encipher's updates one by one.
            for (p = n - 1; p > 0; p--) {
                int z = v[p - 1];
                v[p] -= (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (key[p & 3 ^ e] ^ z);
                y = v[p];
            }
            int z = v[n - 1];
            v[0] -= (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (key[p & 3 ^ e] ^ z);
            y = v[0];
        }

        for (int i = 0; i < n; i++)
            writeInt(v[i], data, i * 4);

    }
}
