/*
 * Static helpers for title-casing display text and for showing a spinner progress dialog.
 */
package com.welvirix.trainschdule.utill;

import android.app.Activity;
import android.app.ProgressDialog;

import com.welvirix.trainschdule.R;

public class Functions {

    /**
     * Lower-cases the whole string, then upper-cases the first character and each character after
     * a non-letter, non-digit. For example, "hello world" becomes "Hello World". An empty string
     * is returned unchanged.
     */
    public static String capitalizeFirstLetters(String original){

        String result = original.toLowerCase();
        for(int i = 0; i < result.length(); i++) {
            if(i==0){
                result = String.format("%s%s", Character.toUpperCase(result.charAt(0)), result.substring(1));
            }
            if(!Character.isLetterOrDigit(result.charAt(i))) {
                // The bounds check skips a separator at the end, which has no next character to
                // upper-case.
                if(i+1 < result.length()) {
                    result = String.format("%s%s%s", result.subSequence(0, i+1), Character.toUpperCase(result.charAt(i+1)), result.substring(i+2));
                }
            }
        }
        return result;
    }

    /**
     * The dialog is already showing when it is returned, and touching outside it does not close
     * it, so the caller must dismiss it.
     */
    public static ProgressDialog getProgressDialog(Activity activity,String title){

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIcon(R.mipmap.ic_launcher_train);
        progressDialog.setMessage(title);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }
}
