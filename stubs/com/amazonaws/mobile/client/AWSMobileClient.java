// Stand-in for the AWS mobile client: AWS is not rebuilt; start-up completes at once, offline.
package com.amazonaws.mobile.client;

import android.content.Context;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private AWSStartupHandler handler;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public AWSMobileClient initialize(Context context, AWSStartupHandler handler) {
        this.handler = handler;
        return this;
    }

    public AWSMobileClient initialize(Context context) {
        return initialize(context, null);
    }

    public void execute() {
        if (handler != null) {
            handler.onComplete(new AWSStartupResult());
        }
    }

    /**
     * Gives null here; the real AWSMobileClient returns a credentials provider.
     */
    public Object getCredentialsProvider() {
        return null;
    }

    public Object getConfiguration() {
        return null;
    }
}
