/*
 * Dialog fragment that shows a time picker preset a little ahead of the current time and forwards
 * the chosen hour and minute to a listener set through setOnTimeSetListener. The picker uses a
 * 24-hour or 12-hour clock according to the device setting.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.Calendar;

@Instrumented
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener,TraceFieldInterface {
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }
    /**
     * Null until setOnTimeSetListener is called; a time chosen while it is null is dropped.
     */
    private OnTimeSetListener listener;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Default to eleven minutes from now
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE) + 11;
        // Carries the extra minutes into the hour and wraps past midnight; for example, at 23:55
        // the minute becomes 66, giving hour 0 and minute 6.
        if (minute >= 60) {
            hour = (hour + 1) % 24;
            minute = minute % 60;
        }
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if(listener != null)
            listener.onTimeChosen(view, hourOfDay, minute);
    }

    public void setOnTimeSetListener(OnTimeSetListener listener){
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static interface OnTimeSetListener{
        void onTimeChosen(TimePicker view, int hourOfDay, int minute);
    }
}
