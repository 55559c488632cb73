/*
 * Converts wallet entities from the data model package into domain models for recharges, wallet
 * balance, transaction history summaries and new payment transactions. Each public mapper is an
 * entry point that walks nested entities through private helpers, building fresh domain objects at
 * every level. The class holds no state between calls, so the methods can be called in any order.
 */
package com.galvatro.data.feature.wallet.mapper;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentNewTransactionDetails;
import com.galvatro.domain.model.PaymentNewTransactionOrderDetails;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.PaymentTransactionSummaryDetails;
import com.galvatro.model.Price;
import com.galvatro.model.WalletRecharge;

import java.util.ArrayList;

/**
 * Static mappers from the com.galvatro.model entities to the domain models. Every mapper returns
 * null for null input and copies fields one by one. List mappers drop elements that map to null.
 */
public class WalletEntityDataMapper {


    /**
     * Returns null when either the wrapper or its recharges list is null, and an empty list when
     * the recharges list is empty. For example, entries [a, null, b] give a two-element list
     * holding the mapped a and b in their original order.
     */
    public static ArrayList<Recharge> mapRecharges(WalletRecharge walletRecharge){

        ArrayList<Recharge> recharges = null;
        if(walletRecharge != null && walletRecharge.recharges != null){

            recharges = new ArrayList<>();

            for(com.galvatro.model.Recharge entityRecharge : walletRecharge.recharges){

                Recharge recharge = mapRecharge(entityRecharge);
                if (recharge != null){

                    recharges.add(recharge);
                }
            }
        }

        return recharges;
    }

    /**
     * Field values are assigned directly, so any reference-typed field is the same object as in
     * the entity; only prices is rebuilt as a new list.
     */
    private static Recharge mapRecharge(com.galvatro.model.Recharge entityRecharge){

        Recharge recharge = null;
        if(entityRecharge != null){

            recharge = new Recharge();

            recharge.id = entityRecharge.id;
            recharge.skillcoin = entityRecharge.skillcoin;
            recharge.active = entityRecharge.active;
            recharge.description = entityRecharge.description;
            recharge.createdAt = entityRecharge.createdAt;
            recharge.updatedAt = entityRecharge.updatedAt;
            recharge.sku = entityRecharge.sku;
            // A null prices list stays null rather than becoming empty, so callers must handle
            // both null and empty.
            recharge.prices = mapPrices(entityRecharge.prices);
        }

        return recharge;
    }

    /**
     * Applies the same filtering as mapRecharges: each price is mapped in order and null entries
     * are skipped, so [p1, null] gives one element.
     */
    private static ArrayList<com.galvatro.domain.model.Price> mapPrices(ArrayList<Price> entityPrices){

        ArrayList<com.galvatro.domain.model.Price> prices = null;

        if(entityPrices != null){

            prices = new ArrayList<>();

            for(Price entityPrice : entityPrices){

                com.galvatro.domain.model.Price price = mapPrice(entityPrice);
                if (price != null){

                    prices.add(price);
                }
            }
        }

        return prices;
    }

    /**
     * Copies id, amount, currency and symbol unchanged; no conversion or formatting happens here.
     */
    private static com.galvatro.domain.model.Price mapPrice(Price entityPrice){

        com.galvatro.domain.model.Price price = null;

        if(entityPrice != null){

            price = new com.galvatro.domain.model.Price();

            price.id = entityPrice.id;
            price.amount = entityPrice.amount;
            price.currency = entityPrice.currency;
            price.symbol = entityPrice.symbol;
        }

        return price;
    }


    /**
     * Only the balance value is carried over; a null entity gives a null balance object rather
     * than one with a default balance.
     */
    public static WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance entityWalletBalance) {

        WalletBalance walletBalance = null;

        if(entityWalletBalance != null){

            walletBalance = new WalletBalance();
            walletBalance.balance = entityWalletBalance.balance;
        }

        return walletBalance;
    }

    /**
     * transactionsCount is copied from the entity, not recomputed from the mapped list. When the
     * entity list holds null entries, the count can therefore exceed the list size. For example,
     * three entries with one null give a list of two while the entity's count passes through
     * unchanged.
     */
    public static PaymentTransactionSummary mapPaymentTransactionSummary(com.galvatro.model.PaymentTransactionSummary entityPaymentTransactionSummary){

        PaymentTransactionSummary summary = null;

        if (entityPaymentTransactionSummary != null){

            summary = new PaymentTransactionSummary();
            summary.transactions = mapPaymentTransactionSummaryDetailsList(entityPaymentTransactionSummary.transactions);
            summary.transactionsCount = entityPaymentTransactionSummary.transactionsCount;
        }

        return summary;
    }

    /**
     * Builds a new list in entity order, skipping elements that map to null; a null input list
     * gives null, not an empty list.
     */
    private static ArrayList<com.galvatro.domain.model.PaymentTransactionSummaryDetails> mapPaymentTransactionSummaryDetailsList(ArrayList<PaymentTransactionSummaryDetails> entityDetailsList) {

        ArrayList<com.galvatro.domain.model.PaymentTransactionSummaryDetails> detailsList = null;
        if (entityDetailsList != null){

            detailsList = new ArrayList<>();
            for (PaymentTransactionSummaryDetails details : entityDetailsList){

                com.galvatro.domain.model.PaymentTransactionSummaryDetails detailsDomainModel =
                        mapPaymentTransactionSummaryDetails(details);

                if (detailsDomainModel != null){

                    detailsList.add(detailsDomainModel);
                }
            }
        }

        return detailsList;
    }

    /**
     * All nine fields are copied one to one; values such as status and date are passed through
     * without parsing.
     */
    private static com.galvatro.domain.model.PaymentTransactionSummaryDetails mapPaymentTransactionSummaryDetails(PaymentTransactionSummaryDetails entityDetails){

        com.galvatro.domain.model.PaymentTransactionSummaryDetails details = null;

        if (entityDetails != null){

            details = new com.galvatro.domain.model.PaymentTransactionSummaryDetails();

            details.id = entityDetails.id;
            details.orderableType = entityDetails.orderableType;
            details.orderTitle = entityDetails.orderTitle;
            details.type = entityDetails.type;
            details.amount = entityDetails.amount;
            details.currency = entityDetails.currency;
            details.status = entityDetails.status;
            details.date = entityDetails.date;
            details.provider = entityDetails.provider;
        }

        return details;
    }

    /**
     * The result is built even when transactionDetails is null, leaving that field null; nesting
     * goes one level further into the order details in the same way.
     */
    public static PaymentNewTransaction mapPaymentNewTransaction(com.galvatro.model.PaymentNewTransaction entityPaymentNewTransaction){

        PaymentNewTransaction paymentNewTransaction = null;

        if (entityPaymentNewTransaction != null){

            paymentNewTransaction = new PaymentNewTransaction();
            paymentNewTransaction.message = entityPaymentNewTransaction.message;
            paymentNewTransaction.transactionDetails =
                    mapPaymentNewTransactionDetails(entityPaymentNewTransaction.transactionDetails);
        }

        return paymentNewTransaction;
    }

    /**
     * The tokens, status, authorized flag and redirect URL are carried over unchanged, and order
     * is mapped separately so a missing order leaves only that field null.
     */
    private static PaymentNewTransactionDetails mapPaymentNewTransactionDetails(com.galvatro.model.PaymentNewTransactionDetails entityPaymentNewTransactionDetails){

        PaymentNewTransactionDetails paymentNewTransactionDetails = null;

        if (entityPaymentNewTransactionDetails != null){

            paymentNewTransactionDetails = new PaymentNewTransactionDetails();
            paymentNewTransactionDetails.token = entityPaymentNewTransactionDetails.token;
            paymentNewTransactionDetails.clientToken = entityPaymentNewTransactionDetails.clientToken;
            paymentNewTransactionDetails.transactionStatus = entityPaymentNewTransactionDetails.transactionStatus;
            paymentNewTransactionDetails.authorized = entityPaymentNewTransactionDetails.authorized;
            paymentNewTransactionDetails.redirectUrl = entityPaymentNewTransactionDetails.redirectUrl;
            paymentNewTransactionDetails.order = mapPaymentNewTransactionOrderDetails(entityPaymentNewTransactionDetails.order);
        }

        return paymentNewTransactionDetails;
    }

    /**
     * Copies id, orderableId, orderableType and state; a null entity order yields null.
     */
    private static PaymentNewTransactionOrderDetails mapPaymentNewTransactionOrderDetails(com.galvatro.model.PaymentNewTransactionOrderDetails entityPaymentNewTransactionOrderDetails){

        PaymentNewTransactionOrderDetails paymentNewTransactionOrderDetails = null;

        if (entityPaymentNewTransactionOrderDetails != null){

            paymentNewTransactionOrderDetails = new PaymentNewTransactionOrderDetails();
            paymentNewTransactionOrderDetails.id = entityPaymentNewTransactionOrderDetails.id;
            paymentNewTransactionOrderDetails.orderableId = entityPaymentNewTransactionOrderDetails.orderableId;
            paymentNewTransactionOrderDetails.orderableType = entityPaymentNewTransactionOrderDetails.orderableType;
            paymentNewTransactionOrderDetails.state = entityPaymentNewTransactionOrderDetails.state;
        }

        return paymentNewTransactionOrderDetails;
    }
}
