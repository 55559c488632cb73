package com.galvatro.feature.payment.misc;

/**
 * What a purchase orders; the name is sent as the orderable type: a paid card bought with skill
 * coins, or a recharge of the skill coin wallet.
 */
public enum PaymentOrderType {
    card,
    recharge
}
