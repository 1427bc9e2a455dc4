/*
 * Lookup table from Position ordinals to case numbers 1 to 6, filled once when the class loads.
 */
package com.pollfish.internal;

import com.pollfish.builder.Position;

public final class PositionSwitchMap {
    // Maps Position ordinals to the cases of switch statements over Position.
    public static final int[] $SwitchMap$com$pollfish$builder$Position;

    static {
        // The array is sized by Position.values(), so any constant not assigned below keeps 0,
        // outside the 1 to 6 range; for example, cases[TOP_RIGHT.ordinal()] is 2.
        int[] cases = new int[Position.values().length];
        cases[Position.TOP_LEFT.ordinal()] = 1;
        cases[Position.TOP_RIGHT.ordinal()] = 2;
        cases[Position.MIDDLE_LEFT.ordinal()] = 3;
        cases[Position.MIDDLE_RIGHT.ordinal()] = 4;
        cases[Position.BOTTOM_LEFT.ordinal()] = 5;
        cases[Position.BOTTOM_RIGHT.ordinal()] = 6;
        $SwitchMap$com$pollfish$builder$Position = cases;
    }
}
