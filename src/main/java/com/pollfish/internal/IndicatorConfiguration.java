/*
 * Immutable value that pairs an indicator Position with a padding; equality, hashing and the text
 * form all use both fields.
 */
package com.pollfish.internal;

import com.pollfish.builder.Position;

public final class IndicatorConfiguration {
    public final Position position;
    public final int padding;

    public IndicatorConfiguration(Position position, int padding) {
        this.position = position;
        this.padding = padding;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndicatorConfiguration) {
                IndicatorConfiguration config = (IndicatorConfiguration) other;
                // Position is an enum, so an identity comparison is enough.
                if (this.position == config.position && this.padding == config.padding) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Equal configurations give equal hashes; for padding 8 the result is position.hashCode()
        // * 31 + 8.
        return this.position.hashCode() * 31 + this.padding;
    }

    @Override
    public String toString() {
        return "IndicatorConfiguration(position=" + this.position + ", padding=" + this.padding + ")";
    }
}
