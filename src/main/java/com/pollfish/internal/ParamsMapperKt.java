/*
 * Converts public builder types into internal ones. A screen Position collapses to a left or right
 * Side, and the seven listener getters of Params are copied into a Listeners value.
 */
package com.pollfish.internal;

import com.pollfish.builder.Params;
import com.pollfish.builder.Position;

import kotlin.NoWhenBranchMatchedException;

public final class ParamsMapperKt {
    public static final Side toSide(Position position) {
        Side side;
        // Only the horizontal part of the position matters; for example, TOP_LEFT, MIDDLE_LEFT and
        // BOTTOM_LEFT all give LEFT. Any other constant throws NoWhenBranchMatchedException, and a
        // null position throws NullPointerException at the switch.
        switch (position) {
            case TOP_LEFT:
            case MIDDLE_LEFT:
            case BOTTOM_LEFT:
                side = Side.LEFT;
                break;
            case TOP_RIGHT:
            case MIDDLE_RIGHT:
            case BOTTOM_RIGHT:
                side = Side.RIGHT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return side;
    }

    public static final Listeners toListeners(Params params) {
        // Listeners are passed in this order: opened, closed, survey completed, survey received,
        // survey not available, user not eligible, user rejected survey.
        return new Listeners(params.getPollfishOpenedListener(), params.getPollfishClosedListener(),
                params.getPollfishSurveyCompletedListener(), params.getPollfishSurveyReceivedListener(),
                params.getPollfishSurveyNotAvailableListener(), params.getPollfishUserNotEligibleListener(),
                params.getPollfishUserRejectedSurveyListener());
    }
}
