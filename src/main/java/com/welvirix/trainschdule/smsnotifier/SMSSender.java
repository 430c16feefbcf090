/*
 * Picks one MessageOperator from a list by comparing each operator's identifiers with the SIM
 * operator name, then shows a Yes/No dialog. On Yes it opens the messaging app addressed to the
 * operator's number, with its SMS text filled in. The activity passed in hosts the dialog and
 * starts the intent. alert and sendSmsByManager are protected hooks, and USSDDialar overrides
 * sendSmsByManager so that Yes dials a USSD code instead.
 */
package com.welvirix.trainschdule.smsnotifier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvirix.trainschdule.R;

import java.util.List;

public class SMSSender {

    public static final int PERMISSIONS_SEND_SMS = 100;
    /**
     * Request code USSDDialar uses when asking for CALL_PHONE.
     */
    public static final int PERMISSIONS_CALL = 101;
    protected Activity activity;
    /**
     * Scanned afresh on every smsNotify call; order matters when several operators match.
     */
    private List<MessageOperator> messageOperators;

    public SMSSender(Activity activity , List<MessageOperator> messageOperators) {
        this.activity = activity;
        this.messageOperators = messageOperators;
    }

    /**
     * When no operator matches, nothing is shown. An operator's own alert message, when set, takes
     * the place of msg.
     */
    public void smsNotify(String msg, String title) {
        MessageOperator selectedOperator = getSelectedOperator();
        if (selectedOperator != null) {
            if (selectedOperator.getAlertMsg() != null) {
                alert(title, selectedOperator.getAlertMsg(), selectedOperator);
            } else {
                alert(title, msg, selectedOperator);
            }
        }
    }

    protected MessageOperator getSelectedOperator() {
        MessageOperator selectedOperator = null;
        String serviceProvider = getServiceProvider();

        // The break leaves only the identifier loop, so the scan goes on through later operators
        // and the last match in list order wins. With the list [dialogA, dialogB] and SIM name
        // "Dialog", dialogB is returned.
        for (MessageOperator msg: messageOperators) {
            for (String identifier: msg.getIdentifiers()) {
                if (identifier.equalsIgnoreCase(serviceProvider)) {
                    selectedOperator = msg;
                    break;
                }
            }
        }
        return selectedOperator;
    }

    private String getServiceProvider() {
        // mobile current service provider getting by using TelephonyManager
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    protected void alert(final String title, final String msg, final MessageOperator selectedOperator) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        alertDialogBuilder.setTitle(title);
        // The operator's charge text is appended after a space.
        alertDialogBuilder.setMessage(msg+" "+selectedOperator.getCharge());
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This goes through the overridable method, so a subclass decides what Yes
                        // actually does.
                        sendSmsByManager(selectedOperator.getNumber(), selectedOperator.getSmsMsg());
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = alertDialogBuilder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                LinearLayout parent = (LinearLayout) positive.getParent();
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                parent.setWeightSum(2f);
                int offset = 20;
                // For a parent 1000 px wide, each button gets 500 - 50 = 450 px.
                int buttonWidth = (parent.getWidth() / 2) - (parent.getWidth() / offset);
                positive.setWidth(buttonWidth);
                negative.setWidth(buttonWidth);

            }
        });
        alert.show();
    }

    /**
     * Opens the messaging app with the body filled in; the user still has to send it.
     */
    protected void sendSmsByManager(String phoneNumber, String message) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", message);
        activity.startActivity(smsIntent);
    }
}
