/*
 * Holds the string keys shared by the smsnotifier classes. They are SIM operator names matched
 * case-insensitively against the name TelephonyManager reports, short numbers that receive
 * registration SMS, and operator type labels.
 */
package com.welvirix.trainschdule.smsnotifier;

public class Constants {
    public static final String SP_DIALOG1 = "SRI DIALOG";
    public static final String SP_DIALOG2 = "DIALOG";
    /**
     * Matched as an operator name like the other SP_ values, so a SIM that reports this digit
     * string counts as Dialog.
     */
    public static final String SP_DIALOG3 = "413002";
    public static final String SP_ETISALAT = "Etisalat";
    public static final String SP_MOBITEL = "Mobitel";
    public static final String SP_AIRTEL = "Airtel";
    public static final String SP_HUTCH = "Hutch";

    // IDEARMART NUMBERS
    public static final String NUM_IDEARMART1 = "77002";
    /**
     * MsgOperatorFactory gives the first two numbers to its two Dialog operators; MessageManager
     * uses the third for Airtel.
     */
    public static final String NUM_IDEARMART2 = "77000";
    public static final String NUM_IDEARMART3 = "77100";

    public static final String OP_TYPE_DIALOG_A = "DIALOG_A";
    public static final String OP_TYPE_DIALOG_B = "DIALOG_B";
    public static final String OP_TYPE_MOBITEL_A = "MOBITEL_A";
    public static final String OP_TYPE_ETISALAT_A = "ETISALAT_A";
    public static final String OP_TYPE_AIRTEL_A = "AIRTEL_A";
    public static final String OP_TYPE_HUTCH_A = "HUTCH_A";

    /**
     * Number given to the operator built by createMobitelOperatorA.
     */
    public static final String NUM_MOBITEL = "2244";

}
