package com.torvelor.network.models.responses;

/**
 * regresa lo mismo el ActionAddCardResponse y ActionRemoveCardResponse
 */

public class ActionAddCardResponse extends BaseActionCardResponse {

}
