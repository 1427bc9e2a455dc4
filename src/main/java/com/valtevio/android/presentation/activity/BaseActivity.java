/*
 * Opens screens for whoever holds a Context: activities, fragments, adapters and dialogs create one
 * with their context and call openActivity or openActivityForResult on it. A Bundle, when given,
 * becomes the started activity's extras. The no-argument form starts from the application context.
 */
package com.valtevio.android.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BaseActivity {

    private Context mCtx;

    /**
     * Starts screens from the application context, so each start is made in a new task.
     */
    public BaseActivity() {
        this(MyApplication.getAppContext());
    }

    public BaseActivity(Context context) {
        this.mCtx = context;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mCtx, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity can only start one in a new task.
        if (!(mCtx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mCtx.startActivity(intent);
    }

    /**
     * The result comes back to activity's onActivityResult with requestCode.
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
