package ElreTra;

/**
 * Common base of the range decoders; input errors are reported as InvalidInputException.
 */
abstract class RangeDecoderBase {
}
