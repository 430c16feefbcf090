/*
 * Offers SMS registration to users whose SIM operator name, ignoring case, matches one of the
 * names in Constants. smsNotify reads the operator name from TelephonyManager, picks a number and
 * message for it, and passes them to alert. alert shows a yes/no dialog. Only a yes tap calls
 * sendSmsByManager, which opens a messaging app with the recipient and text filled in. The
 * Activity given to the constructor supplies the system service, string resources, theme context
 * and the startActivity call, so it must still be alive while the dialog is up.
 */
package com.welvirix.trainschdule.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvirix.trainschdule.R;

public class SMSSender {

    private Activity activity;
    /**
     * Public request code for an SMS permission request.
     */
    public static final  int PERMISSIONS_SEND_SMS = 100;

    public SMSSender(Activity activity) {
        this.activity=activity;
    }

    public void smsNotify() {

        String serviceProvider = getServiceProvider();

        // An operator name outside this list leaves the method without showing anything.
        if(serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG1) || serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG2) ||serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG3) || serviceProvider.equalsIgnoreCase(Constants.SP_MOBITEL) ||serviceProvider.equalsIgnoreCase(Constants.SP_HUTCH) ||serviceProvider.equalsIgnoreCase(Constants.SP_AIRTEL)){

            String message = activity.getResources().getString(R.string.msg_sms);
            String title = activity.getResources().getString(R.string.app_name);

            // Every branch here, including the third-party operator ones, uses the same short code
            // and the same registration text.
            if(serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG1) || serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG2)|| serviceProvider.equalsIgnoreCase(Constants.SP_DIALOG3)){

                alert(title,message,Constants.NUM_IDEARMART,"REG TRAINX");

            }else if(serviceProvider.equalsIgnoreCase(Constants.SP_HUTCH)){
                alert(title,message,Constants.NUM_IDEARMART,"REG TRAINX");
            }else if(serviceProvider.equalsIgnoreCase(Constants.SP_AIRTEL)){
                alert(title,message,Constants.NUM_IDEARMART,"REG TRAINX");
            }
            //Todo Add proper no and message for other SP

        }

    }

    /**
     * The name read here depends on the inserted SIM and can be empty when no SIM is present, in
     * which case smsNotify matches nothing.
     */
    private String getServiceProvider(){
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimOperatorName();

    }

    private void alert(String title,String message,final String number,final String regMsg){
        // Wrapping the activity in a ContextThemeWrapper lets the custom dialog style apply
        // without changing the activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,R.style.AlertDialogCustom));
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendSmsByManager(number,regMsg);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        // The buttons and their parent layout exist only once the dialog is shown, so resizing
        // happens in the show listener and not before show().
        alert.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button pb = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                Button nb = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                LinearLayout parent = (LinearLayout) pb.getParent();
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                parent.setWeightSum(2);
                // Each button gets half the parent width minus a twentieth, with integer division;
                // a parent 600 px wide gives 300 - 30 = 270 px per button.
                int width = (parent.getWidth()/2)-(parent.getWidth()/20);
                pb.setWidth(width);
                nb.setWidth(width);

            }
        });
        alert.show();
    }

    private void sendSmsByManager(String number ,String regMsg) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number rather
        // than sending the SMS directly, and the sms_body extra fills in the text.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", regMsg);
        activity.startActivity(intent);
    }
}
