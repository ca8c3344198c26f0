/*
 * Decodes bits from an arithmetic-coded stream whose bytes are all read into memory up front. The
 * constructor and init must get the same inputSize: init checks a leading zero byte, reads a
 * four-byte starting code and loads the other inputSize - 5 bytes into the buffer. decodeBit reads
 * one bit against an adaptive probability and updates it. The bit-tree and direct-bit methods
 * build multi-bit values from repeated bit decoding, and normalize shifts in one buffered byte
 * whenever range drops below 2^24.
 */
package ElreTra;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Range decoder for arithmetic coded streams.
 */
public final class RangeDecoder extends RangeDecoderBase
{
    private final byte[] buffer;
    private int range = 0;
    private int code = 0;
    // Number of bytes in the buffer.
    private int limit = 0;
    private int position = 0;


    public RangeDecoder(int inputSize)
    {
        // The first five bytes are read separately in init().
        buffer = new byte[inputSize - 5];
    }

    
    public void init(DataInputStream in, int inputSize)
            throws IOException
    {
        if (inputSize < 5)
            throw new InvalidInputException();

        int b = in.readUnsignedByte();
        if (b != 0x00)
            throw new InvalidInputException();

        code = in.readInt();

        // Range starts at its full 32-bit width.
        range = 0xFFFFFFFF;
        position = 0;
        limit = inputSize - 5;

        in.readFully(buffer, 0, limit);
    }


    public boolean hasMore()
    {
    	return (position <= limit);
    }

    
    public boolean isFinished()
    {
        // True only when every buffered byte was consumed and the code came back to zero.
        return (position == limit) && (code == 0);
    }


    public void normalize()
    	throws IOException
    {
        if ((range & 0xFF000000) == 0)
        {
        	try
        	{
	            int nextByte = buffer[position++] & 0xFF;
	            code = (code << 8) | nextByte;
	            range <<= 8;			
        	}
        	catch(ArrayIndexOutOfBoundsException e)
        	{
        		// Input ended too early
        		throw new InvalidInputException();       		
        	}
        }
    }

    
    public int decodeBit(short[] probs, int index)
    	throws IOException
    {
    	normalize();
    	
        int prob = probs[index];
        // Probabilities are out of 2048, so a prob of 1024 puts bound at about half of range.
        int bound = (range >>> 11) * prob;

       	// Flipping the sign bit of both sides makes this an unsigned 32-bit comparison.
       	if((code ^ 0x80000000) < (bound ^ 0x80000000))
        {
            range = bound;
            // Moves prob 1/32 of the way toward 2048, e.g. 1024 becomes 1056.
            probs[index] = (short)
                (prob + ((2048 - prob) >>> 5));
            return 0;
        }
        else
        {
            range -= bound;
            code -= bound;
            probs[index] = (short)
                (prob - (prob >>> 5));
            return 1;
        }
    }

    
    public int bitTreeDecode(short[] probs)
    	throws IOException
    {
        int symbol = 1;

        do
        {
            symbol = (symbol << 1) | decodeBit(probs, symbol);
        }
        while(symbol < probs.length);

        // For a length of 8, symbol ends between 8 and 15, so the result is 0 to 7.
        return symbol - probs.length;
    }

    
    public int bitTreeReverseDecode(short[] probs)
    	throws IOException
    {
        int symbol = 1;
        int value = 0;

        for (int i = 0; true;)
        {
            int bit = decodeBit(probs, symbol);
            symbol = (symbol << 1) | bit;
            value |= bit << i++;

            if (symbol >= probs.length)
                break;
        }

        return value;
    }

    
    public int decodeDirectBits(int bits)
    	throws IOException
    {
        int result = 0;

        do
        {
        	normalize();

            range >>>= 1;
            // t is 1 when code minus range is negative, giving bit 0; then t - 1 masks the
            // subtraction away.
            int t = (code - range) >>> 31;
            code -= range & (t - 1);
            result = (result << 1) | (1 - t);
        }
        while(--bits != 0);

        return result;
    }
}
