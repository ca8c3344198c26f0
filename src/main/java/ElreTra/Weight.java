package ElreTra;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** A cost weight: a decimal amount given as its unscaled value and scale (value / 10^scale). */
public final class Weight {
    private final BigDecimal amount;

    public Weight(long unscaled, int scale) {
        this(BigDecimal.valueOf(unscaled, scale));
    }

    private Weight(BigDecimal amount) {
        this.amount = amount;
    }

    public Weight add(Weight other) {
        return new Weight(amount.add(other.amount));
    }

    public Weight multiply(Weight other) {
        return new Weight(amount.multiply(other.amount));
    }

    public Weight divide(Weight other) {
        return new Weight(amount.divide(other.amount, MathContext.DECIMAL64));
    }

    /** The weight times the factor, rounded to a whole number. */
    public int toScaledInt(double factor) {
        return amount.multiply(BigDecimal.valueOf(factor)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
