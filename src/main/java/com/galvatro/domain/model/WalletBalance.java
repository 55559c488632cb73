/*
 * Serializable holder of a balance that is kept as text, not as a number.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class WalletBalance implements Serializable {
    public String balance;
}
