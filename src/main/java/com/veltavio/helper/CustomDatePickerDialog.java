/*
 * Shows a date picker seeded from a text view's current date, writes the chosen date back into
 * that view as day, full month name and year, then notifies a listener. A companion helper turns
 * that display text into a compact yyyyMMdd string.
 */
package com.veltavio.helper;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomDatePickerDialog {

    private CharSequence title;

    public static void createDialogDateField(Context mContext, final TextView mTvDate, final OnDateSelect onDateSelect) {
        Calendar c = Calendar.getInstance();
        String strdate = mTvDate.getText().toString();
        // The placeholder text and any text that fails to parse leave the picker on today's date,
        // since the calendar keeps its current time.
        if (!strdate.equals("Select a date")) {
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
                final Date d = sdf.parse(strdate);
                c.setTime(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // Month arrives zero-based, so the third month gives monthOfYear 2 and is written
                // as 03; this numeric text is only an intermediate step for finding the month
                // name.
                mTvDate.setText(String.valueOf(dayOfMonth) + "-" + decimalFormat.format(monthOfYear + 1) + "-" + String.valueOf(year));
                Format formatter = new SimpleDateFormat("MMMM");
                String s = formatter.format(Utils.convertStringToDate(mTvDate.getText().toString(), "dd-MM-yyyy"));
                // The final text keeps the day unpadded, which the dd MMMM yyyy parser above still
                // accepts, so reopening the picker restores the chosen date.
                mTvDate.setText(String.valueOf(dayOfMonth) + " " + s + " " + String.valueOf(year));
                mTvDate.setClickable(true);

                onDateSelect.OnDateSelect();
            }

        }, year, month, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        dpd.setTitle("");

        // Restores clickability however the dialog closes, including a cancel with no date chosen.
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                mTvDate.setClickable(true);
            }
        });

        dpd.show();

    }

    /**
     * Returns the input unchanged when it does not match dd MMMM yyyy, so callers may get either
     * format back.
     */
    public static String changeDateFormatTable(String strDate) {
        String dateCover = strDate;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
            Date date = dateFormat.parse(strDate); //You will get date object relative to server/client timezone wherever it is parsed
            dateCover = dateFormat2.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateCover;

    }
}
