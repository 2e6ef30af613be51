package com.veltavio;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.moengage.inapp.InAppMessage;

/**
 * Base of the screens that take part in in-app messages: each answers the four callbacks.
 */
public abstract class BasedActivity extends AppCompatActivity {

    public abstract void onInAppShown(InAppMessage message);

    public abstract boolean showInAppMessage(InAppMessage message);

    public abstract void onInAppClosed(InAppMessage message);

    public abstract boolean onInAppClick(@Nullable String screenName, @Nullable Bundle extras, @Nullable Uri deepLinkUri);
}
