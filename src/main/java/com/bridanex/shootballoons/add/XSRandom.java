package com.bridanex.shootballoons.add;

import java.util.Random;

/**
 * Fast xorshift generator. Random's nextInt and the rest draw their bits from next.
 */
public class XSRandom extends Random {
    private static final long serialVersionUID = 1L;
    private long seed;

    /**
     * A zero state would stay zero for ever, so a zero seed is replaced.
     */
    public XSRandom(long seed) {
        this.seed = (seed == 0) ? 0x9E3779B97F4A7C15L : seed;
    }

    @Override
    protected int next(int nbits) {
        long x = seed;
        x ^= (x << 21);
        x ^= (x >>> 35);
        x ^= (x << 4);
        seed = x;
        return (int) (x >>> (64 - nbits));
    }
}
