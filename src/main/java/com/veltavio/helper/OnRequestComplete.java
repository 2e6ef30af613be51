/*
 * Callback that hands back an Exception and a result String together.
 */
package com.veltavio.helper;

public interface OnRequestComplete {
    void onRequestComplete(Exception exp, String result);
}
