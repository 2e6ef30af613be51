package com.veltavio;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts Parse with the application id and server that the settings (res/values/settings.xml) name.
 */
public class LottoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
