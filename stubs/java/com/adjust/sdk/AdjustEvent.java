// Stand-in for Adjust's event (com.adjust.sdk.AdjustEvent): holds the token, parameters, revenue
// and order id given to it.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();
    private Double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Any key or value is stored, even null or empty; the Adjust SDK drops such parameters with a
     * logged error.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken + ", callback=" + callbackParameters + ", partner=" + partnerParameters
                + ", revenue=" + revenue + " " + currency + ", orderId=" + orderId + "}";
    }
}
