package com.torvelor.network.models.completeorder;

import java.io.Serializable;

/**
 * The PayU part of a complete-order request.
 */
public class PayURequest implements Serializable {

    private Transaction transaction;

    public PayURequest(Transaction transaction) {
        this.transaction = transaction;
    }
}
