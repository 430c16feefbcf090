/*
 * A variant of SMSSender that checks CALL_PHONE before showing its dialog. After the user
 * confirms, it dials the selected operator's SMS text as a USSD code through a tel: call intent.
 */
package com.welvirix.trainschdule.smsnotifier;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class USSDDialar extends SMSSender {

    public USSDDialar(Activity activity, List<MessageOperator> messageOperators) {
        super(activity, messageOperators);
    }

    public Intent getUSSDIntent(String ussd) {
        return new Intent(Intent.ACTION_CALL, ussdToCallableUri(ussd));
    }

    /**
     * Adds "tel:" if it is missing and percent-encodes each '#', since an unescaped '#' would
     * begin a URI fragment.
     */
    private static Uri ussdToCallableUri(String ussd) {
        String uriString = "";

        if(!ussd.startsWith("tel:"))
            uriString += "tel:";

        for(char c : ussd.toCharArray()) { //'#'
            if(c == '#')
                uriString += Uri.encode("#");
            else
                uriString += c;
        }
        return Uri.parse(uriString);
    }

    @Override
    public void smsNotify(String msg, String title) {
        MessageOperator selectedOperator = getSelectedOperator();
        if (selectedOperator != null) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE);
            // Without permission, only the request is made with PERMISSIONS_CALL and no dialog
            // appears, so smsNotify must be called again once it is granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_CALL);
            } else {
                if (selectedOperator.getAlertMsg() != null) {
                    alert(title, selectedOperator.getAlertMsg(), selectedOperator);
                } else {
                    alert(title, msg, selectedOperator);
                }
            }
        }
    }

    @Override
    protected void sendSmsByManager(String phoneNumber, String message) {
        // The phone number is ignored; the operator's SMS text is dialed as the USSD code.
        activity.startActivity(getUSSDIntent(message));
    }
}
