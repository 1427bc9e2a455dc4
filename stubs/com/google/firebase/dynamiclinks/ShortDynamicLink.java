/*
 * Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink, the answer of
 * DynamicLink.Builder.buildShortDynamicLink (see DynamicLink for how the links are made).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();

    /** How the short link's path is made; the stand-in makes it the same way for every value. */
    @interface Suffix {
        int SHORT = 2;
    }
}
