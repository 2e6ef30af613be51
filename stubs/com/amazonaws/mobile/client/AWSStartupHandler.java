// Stand-in for the AWS mobile client's start-up callback.
package com.amazonaws.mobile.client;

public interface AWSStartupHandler {
    void onComplete(AWSStartupResult awsStartupResult);
}
