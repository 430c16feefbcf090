/*
 * Fixed SMS short-code numbers and SIM operator names, which SMSSender compares against the
 * device's operator name, ignoring case, to decide whether to offer registration.
 */
package com.welvirix.trainschdule.common;

public class Constants {

    public static final String NUM_IDEARMART = "77000";
    public static final String NUM_MOBITEL = "2244";
    public static final String SP_DIALOG1 = "SRI DIALOG";
    public static final String SP_DIALOG2 = "DIALOG";
    public static final String SP_DIALOG3 = "413002";
    public static final String SP_MOBITEL = "Mobitel";
    public static final String SP_HUTCH = "Hutch";
    public static final String SP_AIRTEL = "Airtel";
}
