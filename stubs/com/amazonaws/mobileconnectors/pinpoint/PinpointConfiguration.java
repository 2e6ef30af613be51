// Stand-in for AWS Pinpoint's configuration: AWS analytics are not rebuilt here.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

public class PinpointConfiguration {
    public PinpointConfiguration(Context context, Object credentialsProvider, Object configuration) {
    }
}
