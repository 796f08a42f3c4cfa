package com.torvelor.network.models.completeorder;

import java.io.Serializable;

/**
 * The order of a PayU transaction.
 */
public class Order implements Serializable {

    private Buyer buyer;

    public Order(Buyer buyer) {
        this.buyer = buyer;
    }
}
