/*
 * Shows a message in a dialog whose single OK button only closes it; nothing is returned.
 */
package com.veltavio.helper;

import android.app.AlertDialog;
import android.content.Context;

public class DialogAlert {

    public static void show_dailog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
