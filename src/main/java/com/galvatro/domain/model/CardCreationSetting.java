/*
 * Serializable bundle of card creation choices: type, pricing, privacy, permitted teams and users
 * by integer id, language, tags, provider, level and duration. mDuration is a long with no unit
 * stated here, so callers must agree on one.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardCreationSetting implements Serializable {
    public String mSelectedCardType;
    public boolean mIsAllowRetryForQuiz;
    public String mPlanType;
    public List<Integer> teamsPermitted;
    public List<Integer> usersPermitted;
    public boolean mIsPaid;
    public List<Price> mPriceList;
    public boolean mIsPrivateContent;
    public LanguageListItemsEntity mLanguageListItemsEntity;
    public List<String> mTags;
    public String mProviderUrl;
    public String mProviderName;
    public CardLevel mCardLevel;
    public long mDuration;
    public boolean mIsProviderImageReadyForUpload;
    public boolean mSelectedWifiOption;
    public String mMarkAsCompleteSelection;

    public CardCreationSetting() {
    }
}
