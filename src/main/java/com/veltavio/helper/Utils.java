/*
 * Stateless static helpers for the screens: a network check, a blank-text test, DOM text lookup,
 * splitting and joining number strings, date parsing and reformatting, short jackpot text,
 * keyboard hiding, view measuring, ad banner creation and a jump back to the home screen. Each
 * call stands alone, and the date helpers build a new SimpleDateFormat on every call.
 */
package com.veltavio.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltavio.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Utils {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    public static boolean isStringNull(String value) {
        // Only the exact text "null" counts: " null" is not trimmed for that test and gives false.
        return value == null || value.trim().length() == 0 || value.equals("null");
    }

    /**
     * The text of the first element named tag below item, or "" when there is none.
     */
    public static String getValue(Element item, String tag) {
        // getElementsByTagName searches all descendants in document order, so a nested element of
        // that name can be the one read.
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    public static ArrayList<String> getListFromString(String value) {
        // Copied into an ArrayList because Arrays.asList is fixed-size. Parts are not trimmed, and
        // "1,2," gives [1, 2] because split drops trailing empty parts.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public static ArrayList<String> getListFromStringSpace(String value) {
        return new ArrayList<>(Arrays.asList(value.trim().split("\\s+")));
    }

    public static ArrayList<String> getListFromStringSpacewithdash(String value) {
        // Splits only on a dash with one space on each side: "4 - 5 - 6" gives [4, 5, 6], while
        // "4-5-6" stays one element.
        return new ArrayList<>(Arrays.asList(value.trim().split(" - ")));
    }

    public static String getStringFromList(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // A dash goes in only once the builder holds text, so [" 4", "5 ", "6"] gives "4-5-6",
            // and a leading item that trims to nothing adds no dash.
            if (builder.length() > 0) {
                builder.append("-");
            }
            builder.append(item.trim());
        }
        return builder.toString();
    }

    public static Date convertStringToDate(String date, String format) {
        try {
            // Uses the default locale; a bad date or pattern prints the stack trace and yields
            // null, which convertDateFormat turns into the input returned unchanged.
            return new SimpleDateFormat(format).parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        Date parsed = convertStringToDate(date, fromFormat);
        return parsed == null ? date : new SimpleDateFormat(toFormat).format(parsed);
    }

    /**
     * A jackpot in short form: 1500000 gives "1.5 Million", 2300000000 gives "2.3 Billion".
     */
    public static String truncateNumber(float number) {
        // Thresholds are inclusive and rounding happens after scaling: 999999 becomes 999.999,
        // which prints as "1000K", not "1 Million".
        if (number >= 1000000000f) {
            return trim(number / 1000000000f) + " Billion";
        } else if (number >= 1000000f) {
            return trim(number / 1000000f) + " Million";
        } else if (number >= 1000f) {
            return trim(number / 1000f) + "K";
        }
        return trim(number);
    }

    private static String trim(float number) {
        // Locale.US keeps a dot as the decimal mark, which the ".0" check needs; 2.04 gives "2.0",
        // then "2".
        String text = String.format(java.util.Locale.US, "%.1f", number);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getViewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    public static View getAdView(Context context) {
        AdView adView = new AdView(context);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static void redirectToHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task; finishing
        // keeps this one off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
