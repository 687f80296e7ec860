/*
 * Builds the platform time picker dialog from the fragment's argument bundle and adds a neutral
 * "CLEAR" button to it. Callers set the listeners through the setters. onCreateDialog then passes
 * the arguments and the stored time-set listener into createTimePickerDialog, so that listener
 * must be set before the dialog is created. The clear listener is read only when the button is
 * clicked. onDismiss forwards every dismissal to the dismiss listener.
 */
package com.galnelin.modules.timePicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import picker.ClearListener;

public class TimePickerDialogFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener timeSetListener;
    private DialogInterface.OnDismissListener dismissListener;
    private ClearListener clearListener;

    /**
     * A null bundle or a missing key gives hour 0.
     */
    private static int readHourOfDay(Bundle args) {
        return args != null && args.containsKey("hourOfDay") ? args.getInt("hourOfDay") : 0;
    }

    /**
     * Falls back to false, which is the 12-hour view, when the bundle or the key is absent.
     */
    private static boolean readIs24HourView(Bundle args) {
        return args != null && args.containsKey("is24HourView") && args.getBoolean("is24HourView");
    }

    private static int readMinuteOfDay(Bundle args) {
        return args != null && args.containsKey("minuteOfDay") ? args.getInt("minuteOfDay") : 0;
    }

    Dialog createTimePickerDialog(Bundle args, Context context, android.app.TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        int minuteOfDay = readMinuteOfDay(args);
        int hourOfDay = readHourOfDay(args);
        boolean is24HourView = readIs24HourView(args);
        // The "minuteOfDay" value is passed as the minute argument, so with no arguments the
        // picker opens at 0:00.
        TimePickerDialog dialog = new TimePickerDialog(context, onTimeSetListener, hourOfDay, minuteOfDay, is24HourView);
        DialogInterface.OnClickListener clearClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (clearListener != null) {
                    // Receives the dialog itself, not this fragment.
                    clearListener.onClear(dialog);
                }
                // Dismissing also runs this fragment's onDismiss, so the dismiss listener fires
                // after the clear listener.
                dialog.dismiss();
            }
        };
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "CLEAR", clearClickListener);
        return dialog;
    }

    void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createTimePickerDialog(getArguments(), getActivity(), timeSetListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class closes the fragment before the listener is notified.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
