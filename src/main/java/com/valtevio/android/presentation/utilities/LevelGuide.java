/*
 * Converts an experience total into a level number and into a whole-number percentage of progress,
 * using integer resources. The resources define 51 inclusive XP ranges (min_level_N to
 * max_level_N), 51 stage ranges (min_stage_N to max_stage_N) and 51 level values (level_N).
 * getLevel and getPowerUp scan their range pairs in order and return the level_N value of the
 * first range that contains the XP. getMaxRange and getMinRange go the other way, from a level
 * value back to its max_level_N or min_level_N bound. getProgress and getPoweress divide the XP by
 * getMaxRange's bound and turn the ratio into an int through StringUtils formatting and
 * Integer.parseInt. Nothing is cached between calls: every lookup reads the Context's resources
 * again.
 */
package com.valtevio.android.presentation.utilities;

import android.content.Context;

import com.valtevio.android.R;
import com.valtevio.android.utilities.StringUtils;

/**
 * All six methods are static and the class declares no fields, so the methods share nothing but
 * the resources they read through the Context argument. They can be called in any order and from
 * any number of callers without setup. Java supplies the implicit public no-argument constructor,
 * but no method here needs an instance.
 */
public class LevelGuide {
    /**
     * Returns xp as a percentage of the upper XP bound of the given level, computed as xp /
     * getMaxRange(level) * 100. The divisor is the level's max bound, not the width of its range,
     * so the min bound is never subtracted. For example, xp 150 against a max of 200 gives 75.0
     * before formatting. XP above the bound yields values over 100, and negative xp yields
     * negative values. Any Exception thrown in either attempt is printed and swallowed, so
     * failures reach the caller only as the initial 0.
     */
    public static int getProgress(int xp, int level, Context context) {
        // Starts at 0 and keeps that value unless one of the two parse attempts below succeeds. It
        // is therefore the result whenever both attempts throw.
        int progress = 0;

        // The try covers the whole expression, including the getMaxRange resource reads. A null
        // context therefore produces a caught NullPointerException here, not one the caller sees.
        try {
            // The logged expression repeats the full computation, including Integer.parseInt. If
            // the parse throws here, the assignment on the next line is never reached and control
            // goes straight to the catch, so this log call is in effect the first attempt.
            // getMaxRange is evaluated here and again below, so the level table is scanned twice
            // per call. The cast to double before dividing keeps the fraction: in int arithmetic
            // 150 / 200 would be 0.
            LogUtils.d("PROG1", Integer.parseInt(StringUtils.getPercentDec((double) xp / getMaxRange(level, context) * 100.0)) + "");
            // Integer.parseInt accepts only an optional sign followed by decimal digits. Whatever
            // text getPercentDec returns must be a plain integer string; a decimal point, a
            // separator, a percent sign or a null string makes it throw NumberFormatException,
            // which sends control to the fallback. When getMaxRange returns 0, the double division
            // does not throw ArithmeticException. It yields Infinity, or NaN when xp is also 0,
            // and the outcome then depends on how getPercentDec formats those values.
            progress = Integer.parseInt(StringUtils.getPercentDec((double) xp / getMaxRange(level, context) * 100.0));
        } catch (Exception e) {
            // Catches any Exception from the first attempt (a parse failure, a null context, or
            // anything thrown inside StringUtils) and only prints the stack trace before retrying.
            e.printStackTrace();

            try {
                // Second attempt with the same ratio, this time formatted by getBigDec. The ratio
                // and its getMaxRange lookup are computed again, so a cause that does not depend
                // on formatting, such as a null context, fails here as well.
                progress = Integer.parseInt(StringUtils.getBigDec((double) xp / getMaxRange(level, context) * 100.0));
            } catch (Exception e1) {
                // A second failure is printed and ignored, so progress keeps its initial 0.
                e1.printStackTrace();
            }
        }

        // A failure is indistinguishable from a genuine 0 percent, such as xp 0 against a positive
        // bound, because both return 0.
        return progress;
    }

    /**
     * Same computation as getProgress, with one added rule: a level argument of exactly 100
     * returns 100 without reading any resources. The literal 100 is also the default getPowerUp
     * returns when XP lies in no stage range, so passing getPowerUp's result straight in gives 100
     * in that case. For every other level the divisor still comes from getMaxRange, which reads
     * the max_level_N bounds, not the max_stage_N bounds getPowerUp matched against.
     */
    public static int getPoweress(int xp, int level, Context context) {
        // Returned unchanged when every parse attempt below fails. The level-100 branch is the
        // only path that cannot end at this 0.
        int progress = 0;

        // Compared against the literal 100, not against a resource value. A level_N resource that
        // happens to hold 100 also takes this shortcut, and 100 passed in when no level_N equals
        // it still returns 100.
        if (level == 100) {
            // Fixed result with no division. A level of 100 therefore never reaches getMaxRange,
            // even if getMaxRange would return 0 for it.
            progress = 100;
        } else {
            try {
                // As in getProgress, this log statement performs the first full parse. If it
                // throws, the assignment on the next line never runs and the catch takes over.
                LogUtils.d("PROG1", Integer.parseInt(StringUtils.getPercentDec((double) xp / getMaxRange(level, context) * 100.0)) + "");
                // Worked case: xp 40 with getMaxRange returning 160 gives 40.0 / 160 * 100 = 25.0.
                // That value is handed to getPercentDec, and the resulting text must be a plain
                // integer for parseInt to return 25.
                progress = Integer.parseInt(StringUtils.getPercentDec((double) xp / getMaxRange(level, context) * 100.0));
            } catch (Exception e) {
                // Prints and continues to the fallback. Any Exception is caught here, including a
                // NullPointerException from a null context inside getMaxRange.
                e.printStackTrace();

                try {
                    // Fallback through getBigDec with the same ratio, recomputed together with its
                    // getMaxRange lookup.
                    progress = Integer.parseInt(StringUtils.getBigDec((double) xp / getMaxRange(level, context) * 100.0));
                } catch (Exception e1) {
                    // A second failure is swallowed too, leaving progress at 0.
                    e1.printStackTrace();
                }
            }
        }

        // Holds 100 for level 100, otherwise the parsed percentage or 0.
        return progress;
    }

    /**
     * Finds the first of the 51 inclusive ranges [min_level_N, max_level_N], tested in order from
     * N = 1 to 51, that contains xp, and returns the matching level_N resource. Because the first
     * match wins, overlapping ranges resolve to the lower N. XP in a gap between ranges, or
     * outside all of them, returns 0. There is no try block here, so a null context throws
     * NullPointerException to the caller.
     */
    public static int getLevel(int xp, Context context) {
        // 0 is the no-match result. getMaxRange also returns 0 for a level that no level_N equals,
        // so this 0 passed to getProgress gives a divisor of 0, unless some level_N resource is
        // itself 0.
        int level = 0;

        // Both bounds are inclusive: xp equal to min_level_1 or to max_level_1 matches. The &&
        // short-circuits, so max_level_N is read only when xp is at least min_level_N. Each missed
        // range costs one or two resource reads, up to 102 before the chain falls through.
        if (xp >= context.getResources().getInteger(R.integer.min_level_1) && xp <= context.getResources().getInteger(R.integer.max_level_1)) {
            // The returned value is the level_N resource itself, not the index N, so callers see
            // whatever number that resource holds.
            level = context.getResources().getInteger(R.integer.level_1);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_2) && xp <= context.getResources().getInteger(R.integer.max_level_2)) {
            level = context.getResources().getInteger(R.integer.level_2);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_3) && xp <= context.getResources().getInteger(R.integer.max_level_3)) {
            level = context.getResources().getInteger(R.integer.level_3);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_4) && xp <= context.getResources().getInteger(R.integer.max_level_4)) {
            level = context.getResources().getInteger(R.integer.level_4);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_5) && xp <= context.getResources().getInteger(R.integer.max_level_5)) {
            level = context.getResources().getInteger(R.integer.level_5);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_6) && xp <= context.getResources().getInteger(R.integer.max_level_6)) {
            level = context.getResources().getInteger(R.integer.level_6);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_7) && xp <= context.getResources().getInteger(R.integer.max_level_7)) {
            level = context.getResources().getInteger(R.integer.level_7);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_8) && xp <= context.getResources().getInteger(R.integer.max_level_8)) {
            level = context.getResources().getInteger(R.integer.level_8);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_9) && xp <= context.getResources().getInteger(R.integer.max_level_9)) {
            level = context.getResources().getInteger(R.integer.level_9);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_10) && xp <= context.getResources().getInteger(R.integer.max_level_10)) {
            level = context.getResources().getInteger(R.integer.level_10);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_11) && xp <= context.getResources().getInteger(R.integer.max_level_11)) {
            level = context.getResources().getInteger(R.integer.level_11);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_12) && xp <= context.getResources().getInteger(R.integer.max_level_12)) {
            level = context.getResources().getInteger(R.integer.level_12);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_13) && xp <= context.getResources().getInteger(R.integer.max_level_13)) {
            level = context.getResources().getInteger(R.integer.level_13);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_14) && xp <= context.getResources().getInteger(R.integer.max_level_14)) {
            level = context.getResources().getInteger(R.integer.level_14);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_15) && xp <= context.getResources().getInteger(R.integer.max_level_15)) {
            level = context.getResources().getInteger(R.integer.level_15);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_16) && xp <= context.getResources().getInteger(R.integer.max_level_16)) {
            level = context.getResources().getInteger(R.integer.level_16);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_17) && xp <= context.getResources().getInteger(R.integer.max_level_17)) {
            level = context.getResources().getInteger(R.integer.level_17);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_18) && xp <= context.getResources().getInteger(R.integer.max_level_18)) {
            level = context.getResources().getInteger(R.integer.level_18);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_19) && xp <= context.getResources().getInteger(R.integer.max_level_19)) {
            level = context.getResources().getInteger(R.integer.level_19);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_20) && xp <= context.getResources().getInteger(R.integer.max_level_20)) {
            level = context.getResources().getInteger(R.integer.level_20);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_21) && xp <= context.getResources().getInteger(R.integer.max_level_21)) {
            level = context.getResources().getInteger(R.integer.level_21);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_22) && xp <= context.getResources().getInteger(R.integer.max_level_22)) {
            level = context.getResources().getInteger(R.integer.level_22);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_23) && xp <= context.getResources().getInteger(R.integer.max_level_23)) {
            level = context.getResources().getInteger(R.integer.level_23);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_24) && xp <= context.getResources().getInteger(R.integer.max_level_24)) {
            level = context.getResources().getInteger(R.integer.level_24);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_25) && xp <= context.getResources().getInteger(R.integer.max_level_25)) {
            level = context.getResources().getInteger(R.integer.level_25);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_26) && xp <= context.getResources().getInteger(R.integer.max_level_26)) {
            level = context.getResources().getInteger(R.integer.level_26);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_27) && xp <= context.getResources().getInteger(R.integer.max_level_27)) {
            level = context.getResources().getInteger(R.integer.level_27);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_28) && xp <= context.getResources().getInteger(R.integer.max_level_28)) {
            level = context.getResources().getInteger(R.integer.level_28);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_29) && xp <= context.getResources().getInteger(R.integer.max_level_29)) {
            level = context.getResources().getInteger(R.integer.level_29);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_30) && xp <= context.getResources().getInteger(R.integer.max_level_30)) {
            level = context.getResources().getInteger(R.integer.level_30);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_31) && xp <= context.getResources().getInteger(R.integer.max_level_31)) {
            level = context.getResources().getInteger(R.integer.level_31);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_32) && xp <= context.getResources().getInteger(R.integer.max_level_32)) {
            level = context.getResources().getInteger(R.integer.level_32);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_33) && xp <= context.getResources().getInteger(R.integer.max_level_33)) {
            level = context.getResources().getInteger(R.integer.level_33);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_34) && xp <= context.getResources().getInteger(R.integer.max_level_34)) {
            level = context.getResources().getInteger(R.integer.level_34);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_35) && xp <= context.getResources().getInteger(R.integer.max_level_35)) {
            level = context.getResources().getInteger(R.integer.level_35);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_36) && xp <= context.getResources().getInteger(R.integer.max_level_36)) {
            level = context.getResources().getInteger(R.integer.level_36);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_37) && xp <= context.getResources().getInteger(R.integer.max_level_37)) {
            level = context.getResources().getInteger(R.integer.level_37);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_38) && xp <= context.getResources().getInteger(R.integer.max_level_38)) {
            level = context.getResources().getInteger(R.integer.level_38);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_39) && xp <= context.getResources().getInteger(R.integer.max_level_39)) {
            level = context.getResources().getInteger(R.integer.level_39);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_40) && xp <= context.getResources().getInteger(R.integer.max_level_40)) {
            level = context.getResources().getInteger(R.integer.level_40);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_41) && xp <= context.getResources().getInteger(R.integer.max_level_41)) {
            level = context.getResources().getInteger(R.integer.level_41);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_42) && xp <= context.getResources().getInteger(R.integer.max_level_42)) {
            level = context.getResources().getInteger(R.integer.level_42);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_43) && xp <= context.getResources().getInteger(R.integer.max_level_43)) {
            level = context.getResources().getInteger(R.integer.level_43);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_44) && xp <= context.getResources().getInteger(R.integer.max_level_44)) {
            level = context.getResources().getInteger(R.integer.level_44);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_45) && xp <= context.getResources().getInteger(R.integer.max_level_45)) {
            level = context.getResources().getInteger(R.integer.level_45);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_46) && xp <= context.getResources().getInteger(R.integer.max_level_46)) {
            level = context.getResources().getInteger(R.integer.level_46);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_47) && xp <= context.getResources().getInteger(R.integer.max_level_47)) {
            level = context.getResources().getInteger(R.integer.level_47);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_48) && xp <= context.getResources().getInteger(R.integer.max_level_48)) {
            level = context.getResources().getInteger(R.integer.level_48);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_49) && xp <= context.getResources().getInteger(R.integer.max_level_49)) {
            level = context.getResources().getInteger(R.integer.level_49);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_50) && xp <= context.getResources().getInteger(R.integer.max_level_50)) {
            level = context.getResources().getInteger(R.integer.level_50);
        } else if (xp >= context.getResources().getInteger(R.integer.min_level_51) && xp <= context.getResources().getInteger(R.integer.max_level_51)) {
            // Last range checked. XP that matched none of the 51 ranges, for example above every
            // max_level_N, skips every branch and leaves level at 0.
            level = context.getResources().getInteger(R.integer.level_51);
        }

        // Callers that pass this straight to getMaxRange or getMinRange rely on each level_N value
        // appearing once. Otherwise the reverse lookup lands on the first equal entry, which may
        // belong to a different range.
        return level;
    }

    /**
     * Same first-match scan as getLevel, but over the min_stage_N/max_stage_N ranges, while still
     * returning the level_N values. A stage match and a level match with the same N therefore
     * produce the same number. The default is 100 rather than 0, so XP in no stage range yields
     * 100, which getPoweress treats as its full value. Like getLevel, it has no try block, so a
     * null context throws to the caller.
     */
    public static int getPowerUp(int xp, Context context) {
        // Returned unchanged when no stage range contains xp. Any XP lying in a gap or beyond
        // every stage range comes back as 100.
        int level = 100;

        // Inclusive on both ends, with short-circuit &&, giving the same read pattern as getLevel.
        // The order of the else-if chain decides which stage wins when stage ranges overlap.
        if (xp >= context.getResources().getInteger(R.integer.min_stage_1) && xp <= context.getResources().getInteger(R.integer.max_stage_1)) {
            // Reuses the level_N resource, not a stage-specific one, so changing a level_N value
            // changes the results of getLevel, getPowerUp, getMaxRange and getMinRange together.
            level = context.getResources().getInteger(R.integer.level_1);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_2) && xp <= context.getResources().getInteger(R.integer.max_stage_2)) {
            level = context.getResources().getInteger(R.integer.level_2);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_3) && xp <= context.getResources().getInteger(R.integer.max_stage_3)) {
            level = context.getResources().getInteger(R.integer.level_3);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_4) && xp <= context.getResources().getInteger(R.integer.max_stage_4)) {
            level = context.getResources().getInteger(R.integer.level_4);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_5) && xp <= context.getResources().getInteger(R.integer.max_stage_5)) {
            level = context.getResources().getInteger(R.integer.level_5);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_6) && xp <= context.getResources().getInteger(R.integer.max_stage_6)) {
            level = context.getResources().getInteger(R.integer.level_6);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_7) && xp <= context.getResources().getInteger(R.integer.max_stage_7)) {
            level = context.getResources().getInteger(R.integer.level_7);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_8) && xp <= context.getResources().getInteger(R.integer.max_stage_8)) {
            level = context.getResources().getInteger(R.integer.level_8);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_9) && xp <= context.getResources().getInteger(R.integer.max_stage_9)) {
            level = context.getResources().getInteger(R.integer.level_9);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_10) && xp <= context.getResources().getInteger(R.integer.max_stage_10)) {
            level = context.getResources().getInteger(R.integer.level_10);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_11) && xp <= context.getResources().getInteger(R.integer.max_stage_11)) {
            level = context.getResources().getInteger(R.integer.level_11);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_12) && xp <= context.getResources().getInteger(R.integer.max_stage_12)) {
            level = context.getResources().getInteger(R.integer.level_12);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_13) && xp <= context.getResources().getInteger(R.integer.max_stage_13)) {
            level = context.getResources().getInteger(R.integer.level_13);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_14) && xp <= context.getResources().getInteger(R.integer.max_stage_14)) {
            level = context.getResources().getInteger(R.integer.level_14);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_15) && xp <= context.getResources().getInteger(R.integer.max_stage_15)) {
            level = context.getResources().getInteger(R.integer.level_15);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_16) && xp <= context.getResources().getInteger(R.integer.max_stage_16)) {
            level = context.getResources().getInteger(R.integer.level_16);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_17) && xp <= context.getResources().getInteger(R.integer.max_stage_17)) {
            level = context.getResources().getInteger(R.integer.level_17);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_18) && xp <= context.getResources().getInteger(R.integer.max_stage_18)) {
            level = context.getResources().getInteger(R.integer.level_18);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_19) && xp <= context.getResources().getInteger(R.integer.max_stage_19)) {
            level = context.getResources().getInteger(R.integer.level_19);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_20) && xp <= context.getResources().getInteger(R.integer.max_stage_20)) {
            level = context.getResources().getInteger(R.integer.level_20);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_21) && xp <= context.getResources().getInteger(R.integer.max_stage_21)) {
            level = context.getResources().getInteger(R.integer.level_21);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_22) && xp <= context.getResources().getInteger(R.integer.max_stage_22)) {
            level = context.getResources().getInteger(R.integer.level_22);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_23) && xp <= context.getResources().getInteger(R.integer.max_stage_23)) {
            level = context.getResources().getInteger(R.integer.level_23);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_24) && xp <= context.getResources().getInteger(R.integer.max_stage_24)) {
            level = context.getResources().getInteger(R.integer.level_24);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_25) && xp <= context.getResources().getInteger(R.integer.max_stage_25)) {
            level = context.getResources().getInteger(R.integer.level_25);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_26) && xp <= context.getResources().getInteger(R.integer.max_stage_26)) {
            level = context.getResources().getInteger(R.integer.level_26);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_27) && xp <= context.getResources().getInteger(R.integer.max_stage_27)) {
            level = context.getResources().getInteger(R.integer.level_27);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_28) && xp <= context.getResources().getInteger(R.integer.max_stage_28)) {
            level = context.getResources().getInteger(R.integer.level_28);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_29) && xp <= context.getResources().getInteger(R.integer.max_stage_29)) {
            level = context.getResources().getInteger(R.integer.level_29);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_30) && xp <= context.getResources().getInteger(R.integer.max_stage_30)) {
            level = context.getResources().getInteger(R.integer.level_30);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_31) && xp <= context.getResources().getInteger(R.integer.max_stage_31)) {
            level = context.getResources().getInteger(R.integer.level_31);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_32) && xp <= context.getResources().getInteger(R.integer.max_stage_32)) {
            level = context.getResources().getInteger(R.integer.level_32);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_33) && xp <= context.getResources().getInteger(R.integer.max_stage_33)) {
            level = context.getResources().getInteger(R.integer.level_33);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_34) && xp <= context.getResources().getInteger(R.integer.max_stage_34)) {
            level = context.getResources().getInteger(R.integer.level_34);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_35) && xp <= context.getResources().getInteger(R.integer.max_stage_35)) {
            level = context.getResources().getInteger(R.integer.level_35);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_36) && xp <= context.getResources().getInteger(R.integer.max_stage_36)) {
            level = context.getResources().getInteger(R.integer.level_36);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_37) && xp <= context.getResources().getInteger(R.integer.max_stage_37)) {
            level = context.getResources().getInteger(R.integer.level_37);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_38) && xp <= context.getResources().getInteger(R.integer.max_stage_38)) {
            level = context.getResources().getInteger(R.integer.level_38);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_39) && xp <= context.getResources().getInteger(R.integer.max_stage_39)) {
            level = context.getResources().getInteger(R.integer.level_39);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_40) && xp <= context.getResources().getInteger(R.integer.max_stage_40)) {
            level = context.getResources().getInteger(R.integer.level_40);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_41) && xp <= context.getResources().getInteger(R.integer.max_stage_41)) {
            level = context.getResources().getInteger(R.integer.level_41);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_42) && xp <= context.getResources().getInteger(R.integer.max_stage_42)) {
            level = context.getResources().getInteger(R.integer.level_42);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_43) && xp <= context.getResources().getInteger(R.integer.max_stage_43)) {
            level = context.getResources().getInteger(R.integer.level_43);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_44) && xp <= context.getResources().getInteger(R.integer.max_stage_44)) {
            level = context.getResources().getInteger(R.integer.level_44);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_45) && xp <= context.getResources().getInteger(R.integer.max_stage_45)) {
            level = context.getResources().getInteger(R.integer.level_45);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_46) && xp <= context.getResources().getInteger(R.integer.max_stage_46)) {
            level = context.getResources().getInteger(R.integer.level_46);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_47) && xp <= context.getResources().getInteger(R.integer.max_stage_47)) {
            level = context.getResources().getInteger(R.integer.level_47);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_48) && xp <= context.getResources().getInteger(R.integer.max_stage_48)) {
            level = context.getResources().getInteger(R.integer.level_48);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_49) && xp <= context.getResources().getInteger(R.integer.max_stage_49)) {
            level = context.getResources().getInteger(R.integer.level_49);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_50) && xp <= context.getResources().getInteger(R.integer.max_stage_50)) {
            level = context.getResources().getInteger(R.integer.level_50);
        } else if (xp >= context.getResources().getInteger(R.integer.min_stage_51) && xp <= context.getResources().getInteger(R.integer.max_stage_51)) {
            // Last stage range. XP that matched none of the 51 stage ranges skips every branch and
            // keeps the default 100.
            level = context.getResources().getInteger(R.integer.level_51);
        }

        // This value comes from either a level_N resource or the literal 100, never from a min or
        // max bound.
        return level;
    }


    /**
     * Reverse lookup from a level value to the upper XP bound of its range. It compares level with
     * level_1 through level_51 in order and returns max_level_N for the first one that is equal.
     * If two level_N resources hold the same value, the lower N's bound wins. When the level_N
     * values are distinct and getLevel found a range, getMaxRange(getLevel(xp)) is the upper bound
     * of the range containing xp, so the percentage in getProgress stays at or below 100 for such
     * xp values that are not negative.
     */
    public static int getMaxRange(int level, Context context) {
        // 0 stands for an unknown level, and callers cannot tell it apart from a real bound of 0.
        // getProgress and getPoweress use this value as the divisor without checking it.
        int range = 0;

        // Each comparison reads one resource, and the match reads one more. A level equal to
        // level_51 therefore costs 52 reads, and getProgress, like getPoweress for any level other
        // than 100, calls this method twice per computation.
        if (level == context.getResources().getInteger(R.integer.level_1)) {
            // Reads the bound for the same N as the matched level_N, so the triple level_N,
            // min_level_N and max_level_N must stay aligned by index.
            range = context.getResources().getInteger(R.integer.max_level_1);
        } else if (level == context.getResources().getInteger(R.integer.level_2)) {
            range = context.getResources().getInteger(R.integer.max_level_2);
        } else if (level == context.getResources().getInteger(R.integer.level_3)) {
            range = context.getResources().getInteger(R.integer.max_level_3);
        } else if (level == context.getResources().getInteger(R.integer.level_4)) {
            range = context.getResources().getInteger(R.integer.max_level_4);
        } else if (level == context.getResources().getInteger(R.integer.level_5)) {
            range = context.getResources().getInteger(R.integer.max_level_5);
        } else if (level == context.getResources().getInteger(R.integer.level_6)) {
            range = context.getResources().getInteger(R.integer.max_level_6);
        } else if (level == context.getResources().getInteger(R.integer.level_7)) {
            range = context.getResources().getInteger(R.integer.max_level_7);
        } else if (level == context.getResources().getInteger(R.integer.level_8)) {
            range = context.getResources().getInteger(R.integer.max_level_8);
        } else if (level == context.getResources().getInteger(R.integer.level_9)) {
            range = context.getResources().getInteger(R.integer.max_level_9);
        } else if (level == context.getResources().getInteger(R.integer.level_10)) {
            range = context.getResources().getInteger(R.integer.max_level_10);
        } else if (level == context.getResources().getInteger(R.integer.level_11)) {
            range = context.getResources().getInteger(R.integer.max_level_11);
        } else if (level == context.getResources().getInteger(R.integer.level_12)) {
            range = context.getResources().getInteger(R.integer.max_level_12);
        } else if (level == context.getResources().getInteger(R.integer.level_13)) {
            range = context.getResources().getInteger(R.integer.max_level_13);
        } else if (level == context.getResources().getInteger(R.integer.level_14)) {
            range = context.getResources().getInteger(R.integer.max_level_14);
        } else if (level == context.getResources().getInteger(R.integer.level_15)) {
            range = context.getResources().getInteger(R.integer.max_level_15);
        } else if (level == context.getResources().getInteger(R.integer.level_16)) {
            range = context.getResources().getInteger(R.integer.max_level_16);
        } else if (level == context.getResources().getInteger(R.integer.level_17)) {
            range = context.getResources().getInteger(R.integer.max_level_17);
        } else if (level == context.getResources().getInteger(R.integer.level_18)) {
            range = context.getResources().getInteger(R.integer.max_level_18);
        } else if (level == context.getResources().getInteger(R.integer.level_19)) {
            range = context.getResources().getInteger(R.integer.max_level_19);
        } else if (level == context.getResources().getInteger(R.integer.level_20)) {
            range = context.getResources().getInteger(R.integer.max_level_20);
        } else if (level == context.getResources().getInteger(R.integer.level_21)) {
            range = context.getResources().getInteger(R.integer.max_level_21);
        } else if (level == context.getResources().getInteger(R.integer.level_22)) {
            range = context.getResources().getInteger(R.integer.max_level_22);
        } else if (level == context.getResources().getInteger(R.integer.level_23)) {
            range = context.getResources().getInteger(R.integer.max_level_23);
        } else if (level == context.getResources().getInteger(R.integer.level_24)) {
            range = context.getResources().getInteger(R.integer.max_level_24);
        } else if (level == context.getResources().getInteger(R.integer.level_25)) {
            range = context.getResources().getInteger(R.integer.max_level_25);
        } else if (level == context.getResources().getInteger(R.integer.level_26)) {
            range = context.getResources().getInteger(R.integer.max_level_26);
        } else if (level == context.getResources().getInteger(R.integer.level_27)) {
            range = context.getResources().getInteger(R.integer.max_level_27);
        } else if (level == context.getResources().getInteger(R.integer.level_28)) {
            range = context.getResources().getInteger(R.integer.max_level_28);
        } else if (level == context.getResources().getInteger(R.integer.level_29)) {
            range = context.getResources().getInteger(R.integer.max_level_29);
        } else if (level == context.getResources().getInteger(R.integer.level_30)) {
            range = context.getResources().getInteger(R.integer.max_level_30);
        } else if (level == context.getResources().getInteger(R.integer.level_31)) {
            range = context.getResources().getInteger(R.integer.max_level_31);
        } else if (level == context.getResources().getInteger(R.integer.level_32)) {
            range = context.getResources().getInteger(R.integer.max_level_32);
        } else if (level == context.getResources().getInteger(R.integer.level_33)) {
            range = context.getResources().getInteger(R.integer.max_level_33);
        } else if (level == context.getResources().getInteger(R.integer.level_34)) {
            range = context.getResources().getInteger(R.integer.max_level_34);
        } else if (level == context.getResources().getInteger(R.integer.level_35)) {
            range = context.getResources().getInteger(R.integer.max_level_35);
        } else if (level == context.getResources().getInteger(R.integer.level_36)) {
            range = context.getResources().getInteger(R.integer.max_level_36);
        } else if (level == context.getResources().getInteger(R.integer.level_37)) {
            range = context.getResources().getInteger(R.integer.max_level_37);
        } else if (level == context.getResources().getInteger(R.integer.level_38)) {
            range = context.getResources().getInteger(R.integer.max_level_38);
        } else if (level == context.getResources().getInteger(R.integer.level_39)) {
            range = context.getResources().getInteger(R.integer.max_level_39);
        } else if (level == context.getResources().getInteger(R.integer.level_40)) {
            range = context.getResources().getInteger(R.integer.max_level_40);
        } else if (level == context.getResources().getInteger(R.integer.level_41)) {
            range = context.getResources().getInteger(R.integer.max_level_41);
        } else if (level == context.getResources().getInteger(R.integer.level_42)) {
            range = context.getResources().getInteger(R.integer.max_level_42);
        } else if (level == context.getResources().getInteger(R.integer.level_43)) {
            range = context.getResources().getInteger(R.integer.max_level_43);
        } else if (level == context.getResources().getInteger(R.integer.level_44)) {
            range = context.getResources().getInteger(R.integer.max_level_44);
        } else if (level == context.getResources().getInteger(R.integer.level_45)) {
            range = context.getResources().getInteger(R.integer.max_level_45);
        } else if (level == context.getResources().getInteger(R.integer.level_46)) {
            range = context.getResources().getInteger(R.integer.max_level_46);
        } else if (level == context.getResources().getInteger(R.integer.level_47)) {
            range = context.getResources().getInteger(R.integer.max_level_47);
        } else if (level == context.getResources().getInteger(R.integer.level_48)) {
            range = context.getResources().getInteger(R.integer.max_level_48);
        } else if (level == context.getResources().getInteger(R.integer.level_49)) {
            range = context.getResources().getInteger(R.integer.max_level_49);
        } else if (level == context.getResources().getInteger(R.integer.level_50)) {
            range = context.getResources().getInteger(R.integer.max_level_50);
        } else if (level == context.getResources().getInteger(R.integer.level_51)) {
            range = context.getResources().getInteger(R.integer.max_level_51);
        }

        // Either the first matching max_level_N or 0. No check that the bound is positive is made
        // before callers divide by it.
        return range;
    }

    /**
     * Counterpart of getMaxRange that returns min_level_N, the lower inclusive XP bound, for the
     * first level_N equal to level. It returns 0 when none is equal. That 0 is also a plausible
     * real lower bound, so a 0 result alone cannot show that the level was unknown.
     */
    public static int getMinRange(int level, Context context) {
        // Default returned when level matches no level_N, including the 0 that getLevel gives for
        // unmatched XP, unless some level_N is 0.
        int range = 0;

        // Same ordered equality scan as getMaxRange, with the same cost of one read per comparison
        // plus one for the result. Adding or renumbering a level means editing this chain,
        // getMaxRange, getLevel and getPowerUp in step, since each lists the 51 resource entries
        // by hand.
        if (level == context.getResources().getInteger(R.integer.level_1)) {
            // Paired by index with level_1, as every branch below pairs level_N with min_level_N.
            range = context.getResources().getInteger(R.integer.min_level_1);
        } else if (level == context.getResources().getInteger(R.integer.level_2)) {
            range = context.getResources().getInteger(R.integer.min_level_2);
        } else if (level == context.getResources().getInteger(R.integer.level_3)) {
            range = context.getResources().getInteger(R.integer.min_level_3);
        } else if (level == context.getResources().getInteger(R.integer.level_4)) {
            range = context.getResources().getInteger(R.integer.min_level_4);
        } else if (level == context.getResources().getInteger(R.integer.level_5)) {
            range = context.getResources().getInteger(R.integer.min_level_5);
        } else if (level == context.getResources().getInteger(R.integer.level_6)) {
            range = context.getResources().getInteger(R.integer.min_level_6);
        } else if (level == context.getResources().getInteger(R.integer.level_7)) {
            range = context.getResources().getInteger(R.integer.min_level_7);
        } else if (level == context.getResources().getInteger(R.integer.level_8)) {
            range = context.getResources().getInteger(R.integer.min_level_8);
        } else if (level == context.getResources().getInteger(R.integer.level_9)) {
            range = context.getResources().getInteger(R.integer.min_level_9);
        } else if (level == context.getResources().getInteger(R.integer.level_10)) {
            range = context.getResources().getInteger(R.integer.min_level_10);
        } else if (level == context.getResources().getInteger(R.integer.level_11)) {
            range = context.getResources().getInteger(R.integer.min_level_11);
        } else if (level == context.getResources().getInteger(R.integer.level_12)) {
            range = context.getResources().getInteger(R.integer.min_level_12);
        } else if (level == context.getResources().getInteger(R.integer.level_13)) {
            range = context.getResources().getInteger(R.integer.min_level_13);
        } else if (level == context.getResources().getInteger(R.integer.level_14)) {
            range = context.getResources().getInteger(R.integer.min_level_14);
        } else if (level == context.getResources().getInteger(R.integer.level_15)) {
            range = context.getResources().getInteger(R.integer.min_level_15);
        } else if (level == context.getResources().getInteger(R.integer.level_16)) {
            range = context.getResources().getInteger(R.integer.min_level_16);
        } else if (level == context.getResources().getInteger(R.integer.level_17)) {
            range = context.getResources().getInteger(R.integer.min_level_17);
        } else if (level == context.getResources().getInteger(R.integer.level_18)) {
            range = context.getResources().getInteger(R.integer.min_level_18);
        } else if (level == context.getResources().getInteger(R.integer.level_19)) {
            range = context.getResources().getInteger(R.integer.min_level_19);
        } else if (level == context.getResources().getInteger(R.integer.level_20)) {
            range = context.getResources().getInteger(R.integer.min_level_20);
        } else if (level == context.getResources().getInteger(R.integer.level_21)) {
            range = context.getResources().getInteger(R.integer.min_level_21);
        } else if (level == context.getResources().getInteger(R.integer.level_22)) {
            range = context.getResources().getInteger(R.integer.min_level_22);
        } else if (level == context.getResources().getInteger(R.integer.level_23)) {
            range = context.getResources().getInteger(R.integer.min_level_23);
        } else if (level == context.getResources().getInteger(R.integer.level_24)) {
            range = context.getResources().getInteger(R.integer.min_level_24);
        } else if (level == context.getResources().getInteger(R.integer.level_25)) {
            range = context.getResources().getInteger(R.integer.min_level_25);
        } else if (level == context.getResources().getInteger(R.integer.level_26)) {
            range = context.getResources().getInteger(R.integer.min_level_26);
        } else if (level == context.getResources().getInteger(R.integer.level_27)) {
            range = context.getResources().getInteger(R.integer.min_level_27);
        } else if (level == context.getResources().getInteger(R.integer.level_28)) {
            range = context.getResources().getInteger(R.integer.min_level_28);
        } else if (level == context.getResources().getInteger(R.integer.level_29)) {
            range = context.getResources().getInteger(R.integer.min_level_29);
        } else if (level == context.getResources().getInteger(R.integer.level_30)) {
            range = context.getResources().getInteger(R.integer.min_level_30);
        } else if (level == context.getResources().getInteger(R.integer.level_31)) {
            range = context.getResources().getInteger(R.integer.min_level_31);
        } else if (level == context.getResources().getInteger(R.integer.level_32)) {
            range = context.getResources().getInteger(R.integer.min_level_32);
        } else if (level == context.getResources().getInteger(R.integer.level_33)) {
            range = context.getResources().getInteger(R.integer.min_level_33);
        } else if (level == context.getResources().getInteger(R.integer.level_34)) {
            range = context.getResources().getInteger(R.integer.min_level_34);
        } else if (level == context.getResources().getInteger(R.integer.level_35)) {
            range = context.getResources().getInteger(R.integer.min_level_35);
        } else if (level == context.getResources().getInteger(R.integer.level_36)) {
            range = context.getResources().getInteger(R.integer.min_level_36);
        } else if (level == context.getResources().getInteger(R.integer.level_37)) {
            range = context.getResources().getInteger(R.integer.min_level_37);
        } else if (level == context.getResources().getInteger(R.integer.level_38)) {
            range = context.getResources().getInteger(R.integer.min_level_38);
        } else if (level == context.getResources().getInteger(R.integer.level_39)) {
            range = context.getResources().getInteger(R.integer.min_level_39);
        } else if (level == context.getResources().getInteger(R.integer.level_40)) {
            range = context.getResources().getInteger(R.integer.min_level_40);
        } else if (level == context.getResources().getInteger(R.integer.level_41)) {
            range = context.getResources().getInteger(R.integer.min_level_41);
        } else if (level == context.getResources().getInteger(R.integer.level_42)) {
            range = context.getResources().getInteger(R.integer.min_level_42);
        } else if (level == context.getResources().getInteger(R.integer.level_43)) {
            range = context.getResources().getInteger(R.integer.min_level_43);
        } else if (level == context.getResources().getInteger(R.integer.level_44)) {
            range = context.getResources().getInteger(R.integer.min_level_44);
        } else if (level == context.getResources().getInteger(R.integer.level_45)) {
            range = context.getResources().getInteger(R.integer.min_level_45);
        } else if (level == context.getResources().getInteger(R.integer.level_46)) {
            range = context.getResources().getInteger(R.integer.min_level_46);
        } else if (level == context.getResources().getInteger(R.integer.level_47)) {
            range = context.getResources().getInteger(R.integer.min_level_47);
        } else if (level == context.getResources().getInteger(R.integer.level_48)) {
            range = context.getResources().getInteger(R.integer.min_level_48);
        } else if (level == context.getResources().getInteger(R.integer.level_49)) {
            range = context.getResources().getInteger(R.integer.min_level_49);
        } else if (level == context.getResources().getInteger(R.integer.level_50)) {
            range = context.getResources().getInteger(R.integer.min_level_50);
        } else if (level == context.getResources().getInteger(R.integer.level_51)) {
            range = context.getResources().getInteger(R.integer.min_level_51);
        }

        // Either the first matching min_level_N or 0.
        return range;
    }
}
