/*
 * Immutable value holding seven widget settings, with getters, field-by-field equality, a hash
 * over the same fields and a readable toString.
 */
package com.pollfish.internal;

import com.pollfish.builder.Platform;
import com.pollfish.builder.Position;

public final class WidgetParams {
    public final boolean releaseMode;
    public final boolean rewardMode;
    public final boolean offerwall;
    public final Position position;
    public final int padding;
    public final boolean container;
    public final Platform platform;

    public WidgetParams(boolean releaseMode, boolean rewardMode, boolean offerwall, Position position, int padding,
            boolean container, Platform platform) {
        this.releaseMode = releaseMode;
        this.rewardMode = rewardMode;
        this.offerwall = offerwall;
        this.position = position;
        this.padding = padding;
        this.container = container;
        this.platform = platform;
    }

    public final boolean getContainer() {
        return container;
    }

    public final boolean getOfferwall() {
        return offerwall;
    }

    public final int getPadding() {
        return padding;
    }

    public final Platform getPlatform() {
        return platform;
    }

    public final Position getPosition() {
        return position;
    }

    public final boolean getReleaseMode() {
        return releaseMode;
    }

    public final boolean getRewardMode() {
        return rewardMode;
    }

    /**
     * Two instances are equal only when all seven fields match. position and platform are compared
     * with ==, which for Position, an enum switched on in ParamsMapperKt, means the same constant.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof WidgetParams)) {
            return false;
        }
        WidgetParams other = (WidgetParams) o;
        if (releaseMode != other.releaseMode) {
            return false;
        }
        if (rewardMode != other.rewardMode) {
            return false;
        }
        if (offerwall != other.offerwall) {
            return false;
        }
        if (position != other.position) {
            return false;
        }
        if (padding != other.padding) {
            return false;
        }
        if (container != other.container) {
            return false;
        }
        return platform == other.platform;
    }

    @Override
    public int hashCode() {
        // Every field used here is also compared in equals, so equal objects always get equal
        // hashes. Booleans count as 1 or 0, and each step multiplies the running value by 31
        // before adding the next field.
        int result = releaseMode ? 1 : 0;
        result = result * 31 + (rewardMode ? 1 : 0);
        result = result * 31 + (offerwall ? 1 : 0);
        // A null position or platform makes hashCode throw NullPointerException.
        result = result * 31 + position.hashCode();
        // padding is added as it is; int overflow only wraps the hash and does not throw.
        result = result * 31 + padding;
        result = result * 31 + (container ? 1 : 0);
        return result * 31 + platform.hashCode();
    }

    @Override
    public String toString() {
        // The text starts with Params( and lists the fields in constructor order, for example
        // Params(releaseMode=true, rewardMode=false, ...).
        return "Params(releaseMode=" + releaseMode + ", rewardMode=" + rewardMode + ", offerwall=" + offerwall
                + ", position=" + position + ", padding=" + padding + ", container=" + container + ", platform="
                + platform + ")";
    }
}
