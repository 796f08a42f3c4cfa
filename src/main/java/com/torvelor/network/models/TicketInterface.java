package com.torvelor.network.models;

/**
 * What the ticket lists read from a ticket or ticket type.
 */
public interface TicketInterface {

    int getTicketId();

    String getTicketName();

    String getTicketDescription();

    boolean isHeader();

    void setIsHeader(boolean isHeader);

    boolean isAvailableForLoyaltyMembersOnly();

    void setIsAvailableForLoyaltyMembersOnly(boolean isUserType);
}
