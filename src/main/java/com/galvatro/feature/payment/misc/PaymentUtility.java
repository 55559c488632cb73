package com.galvatro.feature.payment.misc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.braintreepayments.api.dropin.DropInRequest;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Recharge;
import com.galvatro.util.PresentationUtility;

import java.math.BigDecimal;

import timber.log.Timber;

/**
 * Helpers shared by the skill coin purchase and the wallet recharge flows: the progress shown
 * while a payment request runs, the balance checks and the drop-in payment screen request.
 */
public final class PaymentUtility {

    private static final String SKILLCOIN_CURRENCY = "SKILLCOIN";

    private PaymentUtility() {
    }

    /**
     * Shows the progress bar in the organization's colour.
     */
    public static void showProgress(Context context, ProgressBar progressBar, int organizationId) {
        if (progressBar == null) {
            return;
        }
        try {
            if (context != null) {
                int color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in showProgress ==>> %s ", e.getMessage());
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        ViewCompat.setElevation(progressBar, 10f);
    }

    public static void hideProgress(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * True when the wallet balance covers the amount. A value that is not a number counts as 0,
     * so an unreadable balance never covers a positive amount.
     */
    public static boolean hasSufficientBalance(String balance, String amount) {
        return toAmount(balance).compareTo(toAmount(amount)) >= 0;
    }

    /**
     * The skill coins still missing to pay the amount, as plain text ("0" when the balance is
     * enough).
     */
    public static String getShortfallAmount(String balance, String amount) {
        BigDecimal shortfall = toAmount(amount).subtract(toAmount(balance));
        if (shortfall.signum() < 0) {
            shortfall = BigDecimal.ZERO;
        }
        return shortfall.stripTrailingZeros().toPlainString();
    }

    /**
     * The price a recharge is paid with through the payment gateway: the first live price in a
     * real currency, else the first live price.
     */
    public static Price getPrice(Recharge recharge) {
        if (recharge == null || recharge.prices == null || recharge.prices.isEmpty()) {
            return null;
        }
        Price fallback = null;
        for (Price price : recharge.prices) {
            if (price == null || price.isDestroy) {
                continue;
            }
            if (price.currency == null || !price.currency.toUpperCase().contains(SKILLCOIN_CURRENCY)) {
                return price;
            }
            if (fallback == null) {
                fallback = price;
            }
        }
        return fallback;
    }

    /**
     * The drop-in payment screen for the client token the server issued with the transaction.
     */
    public static DropInRequest createDropInRequest(String clientToken) {
        return new DropInRequest().clientToken(clientToken);
    }

    private static BigDecimal toAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
