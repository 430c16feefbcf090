/*
 * Wraps the priceList array of a ticket response. The list stays null if the key is absent.
 */
package com.welvirix.trainschdule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResult {

    @SerializedName("priceList")
    private List<TicketList> priceList = null;

    public List<TicketList> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<TicketList> priceList) {
        this.priceList = priceList;
    }

}
