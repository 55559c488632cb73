package com.galvatro.feature.payment.misc;

/**
 * Payment gateways the server accepts when a purchase is completed; the name is sent as the
 * gateway parameter.
 */
public enum PaymentGatewayType {
    braintree
}
