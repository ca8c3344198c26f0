package ElreTra;

/**
 * Common base of the block ciphers whose transforms are static steps over a whole block.
 */
abstract class BlockCipher {
}
