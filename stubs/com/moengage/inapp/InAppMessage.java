// Stand-in for MoEngage's in-app message type: only used as a callback parameter.
package com.moengage.inapp;

public class InAppMessage {
}
