package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

/**
 * View fragment class for date picker. Once a date is set in it the respective event is fired that can be
 * listened to in the containing activity.
 */
@Instrumented
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,TraceFieldInterface {
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    /**
     * These fields are set only through configure, which has to run before the dialog is created.
     */
    public OnDateSetListener dateSetListener;
    public int minimumAge;
    public boolean onlyFutureDates;


    public interface OnDateSetListener {

        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);

        void onDialogPrepared(boolean isDateSet);
    }


    /**
     * Opens and initializes the date picker and returns it.
     * @param savedInstanceState Possible saved date values.
     * @return The date picker.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date, moved back by the minimum age, as the default date in the picker
        final Calendar c = Calendar.getInstance();

        // The default date is today's month and day, minimumAge years back. With minimumAge 0 it
        // is simply today.
        int year = c.get(Calendar.YEAR) - minimumAge;
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (dateSetListener != null) {
            // This fires before the dialog exists, always with false, and only when a listener was
            // configured.
            dateSetListener.onDialogPrepared(false);
        }
        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);

        // Future-only mode takes precedence over minimumAge. The minimum is set one second before
        // now so that the current day stays selectable.
        if(this.onlyFutureDates){
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }else if(minimumAge > 0){
            // Years become days with one extra day per four years. For example, minimumAge 18
            // gives 365*18 + 4 = 6574 days. The 24L keeps the rest of the product in long
            // arithmetic.
            long minAgeInMillis = ((365* minimumAge + minimumAge/4) * 24L * 60 * 60 * 1000);
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - minAgeInMillis);
        }else{
            // With no age limit, only dates after now are blocked.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }


        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is zero-based as DatePickerDialog delivers it and is passed on unchanged.
        // Without a listener the picked date is dropped.
        if (dateSetListener != null){
            dateSetListener.onDateSet(view, year, month, day);
        }
    }

    /**
     * Configures the date picker with the necessary data.
     * @param dateSetListener Listener notified about the dialog and the picked date.
     * @param hasToBeHigherThanToday If the picked date has to be in the future.
     * @param minimumAge Minimum age in years the picked date has to represent.
     */
    public void configure(OnDateSetListener dateSetListener, boolean hasToBeHigherThanToday, int minimumAge) {
        this.dateSetListener = dateSetListener;
        this.onlyFutureDates = hasToBeHigherThanToday;
        this.minimumAge = minimumAge;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
