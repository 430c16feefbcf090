/*
 * Builds MessageOperator objects, each pairing a destination number with the SIM operator names
 * that select it, for SMSSender and USSDDialar to match against.
 */
package com.welvirix.trainschdule.smsnotifier;

public class MsgOperatorFactory {
    /**
     * Identifiers are added in the order given. With none, no SIM name can ever select the
     * operator.
     */
    public static MessageOperator createMessageOperator(String num, String... identifiers) {
        MessageOperator mobitelA = new MessageOperator();
        mobitelA.setNumber(num);
        for (String identifier : identifiers) {
            mobitelA.getIdentifiers().add(identifier);

        }
        return mobitelA;
    }

    public static MessageOperator createDialogOperatorA() {
        MessageOperator dialogA = new MessageOperator();
        dialogA.setNumber(Constants.NUM_IDEARMART1);
        dialogA.getIdentifiers().add(Constants.SP_DIALOG1);
        dialogA.getIdentifiers().add(Constants.SP_DIALOG2);
        dialogA.getIdentifiers().add(Constants.SP_DIALOG3);
        return dialogA;
    }

    /**
     * Has the same three identifiers as createDialogOperatorA but a different number. When both
     * are in one list, SMSSender picks whichever comes later.
     */
    public static MessageOperator createDialogOperatorB() {
        MessageOperator dialogB = new MessageOperator();
        dialogB.setNumber(Constants.NUM_IDEARMART2);
        dialogB.getIdentifiers().add(Constants.SP_DIALOG1);
        dialogB.getIdentifiers().add(Constants.SP_DIALOG2);
        dialogB.getIdentifiers().add(Constants.SP_DIALOG3);
        return dialogB;
    }

    public static MessageOperator createMobitelOperatorA() {
        MessageOperator mobitelA = new MessageOperator();
        mobitelA.setNumber(Constants.NUM_MOBITEL);
        mobitelA.getIdentifiers().add(Constants.SP_MOBITEL);
        return mobitelA;
    }
}
