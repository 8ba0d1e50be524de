package com.evrivo.pons.premium.german_italian;

/**
 * Translation direction of a dictionary: source and target language ids.
 */
public final class Direction {
    private final int from;
    private final int to;

    public Direction(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /** For example "de-it". */
    public String getCode() {
        return Language.fromId(from).getCode() + "-" + Language.fromId(to).getCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Direction && ((Direction) obj).from == from && ((Direction) obj).to == to;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: (2, 5) gives 67.
        return 31 * from + to;
    }
}
