// Stand-in for the AWS mobile client's start-up result: AWS is not rebuilt here.
package com.amazonaws.mobile.client;

public class AWSStartupResult {
}
