/*
 * Stand-in for androidx.viewbinding.ViewBinding, the interface that the generated classes in
 * com.valtevio.android.databinding implement: each gives back the root view of its layout.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
