/*
 * Wraps a list of Recharge entries under the field recharges.
 */
package com.galvatro.model;

import java.util.List;

public class WalletRecharge {
    public List<Recharge> recharges;
}
