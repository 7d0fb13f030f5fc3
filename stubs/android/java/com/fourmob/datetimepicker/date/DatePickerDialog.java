// Stand-in for fourmob datetimepicker's DatePickerDialog: a support DialogFragment showing the
// platform date picker dialog, kept within the year range, that reports the picked date (month
// from 0) through OnDateSetListener.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    private OnDateSetListener listener;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog d = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        args.putInt("minYear", 1900);
        args.putInt("maxYear", 2100);
        d.setArguments(args);
        d.listener = listener;
        return d;
    }

    /** Accepted for callers; the platform picker gives its own feedback. */
    public void setVibrate(boolean vibrate) {
    }

    public void setYearRange(int minYear, int maxYear) {
        if (maxYear < minYear) throw new IllegalArgumentException("Year end must be larger than year start");
        getArguments().putInt("minYear", minYear);
        getArguments().putInt("maxYear", maxYear);
    }

    /** Accepted for callers; the platform picker always confirms with its OK button. */
    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle a = getArguments();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (view, year, month, day) -> {
                    if (listener != null) listener.onDateSet(this, year, month, day);
                }, a.getInt("year"), a.getInt("month"), a.getInt("day"));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(a.getInt("minYear"), Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        c.set(a.getInt("maxYear"), Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        return dialog;
    }
}
