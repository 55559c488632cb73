/*
 * Holds the wallet balance, kept as a string.
 */
package com.galvatro.model;

public class WalletBalance {
    public String balance;
}
