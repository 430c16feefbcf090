/*
 * Offers an SMS or USSD registration, chosen by the name of the SIM operator. Hutch and Dialog
 * SIMs get a dialog that dials a USSD code. Mobitel and Airtel SIMs get a dialog that opens the
 * messaging app with a registration SMS. Every member is static and works on the Activity passed
 * in, which hosts the dialogs, starts the intents and receives the permission request.
 */
package com.welvirix.trainschdule.smsnotifier;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvirix.trainschdule.R;

public class MessageManager {
    /**
     * Request code passed with the CALL_PHONE request; the activity's permission callback receives
     * it.
     */
    public static final int ACTION_CALL_CODE = 100;

    /**
     * Each operator name is compared ignoring case, so "dialog" and "DIALOG" both match. A name
     * outside the listed operators shows no dialog at all.
     */
    public static void smsNotify(final Activity activity) {
        final String serviceProvider = getServiceProvider(activity);

        if (serviceProvider.equalsIgnoreCase(Constants.SP_HUTCH) || serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG2) || serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG1) || serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG3)) {
            MessageManager.alertUSSD(activity);
        } else if (serviceProvider.equalsIgnoreCase(Constants.SP_MOBITEL)) {
            MessageManager.alert(activity, "SMS on Mobitel mobile",
                    "Dumriya pramada weem, wada warjana , anathuru gana esanin sms magin dana ganeemata kamathida? 6LKR + Tax P/D", "77011", "REG lagna");
        } else if (serviceProvider.equalsIgnoreCase(Constants.SP_AIRTEL)) {
            MessageManager.alert(activity, "SMS on Airtel mobile",
                    "Dumriya pramada weem, wada warjana , anathuru gana esanin sms magin dana ganeemata kamathida? 6LKR + Tax P/D", Constants.NUM_IDEARMART3, "REG LAGNAYA");
        }
    }

    /**
     * The result is compared by smsNotify against the SP_ constants.
     */
    public static String getServiceProvider(Activity activity) {
        // mobile current service provider getting by using TelephonyManager
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    /**
     * Yes hands the number and the registration text to sendSmsByManager; No only closes the
     * dialog.
     */
    private static void alert(final Activity activity, final String title, final String msg,
                              final String number, final String regMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendSmsByManager(activity, number, regMsg);
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens the messaging app with the body filled in. Nothing is
     * sent until the user sends it there.
     */
    public static void sendSmsByManager(Activity activity,  String phoneNumber, String message) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", message);
        activity.startActivity(smsIntent);
    }
    public static void alertUSSD(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(activity.getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage("Dumriya pramada weem, wada warjana , anathuru gana esanin sms magin dana ganeemata kamathida? 6LKR + Tax P/D");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Permission is checked when Yes is tapped. If it is missing, only the
                        // request is made and no call starts, so the user must start this again
                        // after granting.
                        int permissionCheck = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, ACTION_CALL_CODE);
                        } else {
                            activity.startActivity(getUSSDIntent());
                        }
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
        // Widths are set in onShow because the button bar has a size only once the dialog is
        // shown. With a parent 1000 px wide, each button gets 1000/2 - 1000/20 = 450 px, using
        // integer division.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                // The cast requires the dialog's buttons to sit in a LinearLayout.
                LinearLayout parent = (LinearLayout) positive.getParent();
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                parent.setWeightSum(2f);
                int offset = 20;
                int buttonWidth = (parent.getWidth() / 2) - (parent.getWidth() / offset);
                positive.setWidth(buttonWidth);
                negative.setWidth(buttonWidth);

            }
        });
        alert.show();
    }

    /**
     * ACTION_CALL places the call directly, which is why CALL_PHONE must be granted before this
     * intent is started.
     */
    public static Intent getUSSDIntent() {
        String ussd = "#780*751#";
        return new Intent(Intent.ACTION_CALL, ussdToCallableUri(ussd));
    }

    private static Uri ussdToCallableUri(String ussd) {
        String uriString = "";

        // A "tel:" scheme is added unless the string already has one.
        if(!ussd.startsWith("tel:"))
            uriString += "tel:";

        for(char c : ussd.toCharArray()) { //'#'
            // An unescaped '#' in a URI starts the fragment and would cut the code short, so each
            // is replaced by Uri.encode("#"). For example, "#12#" becomes "tel:%2312%23".
            if(c == '#')
                uriString += Uri.encode("#");
            else
                uriString += c;
        }
        return Uri.parse(uriString);
    }
}
