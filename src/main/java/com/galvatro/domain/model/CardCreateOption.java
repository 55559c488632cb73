/*
 * Pairs a card type name and an Android Drawable with a CardTypeOption and a position index,
 * describing one selectable card kind. The class is not Serializable, and the no-arg constructor
 * leaves every field null or 0.
 */
package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

public class CardCreateOption {
    public String mDynamicCardTypeName;
    public Drawable mCardTypeDrawable;
    public CardTypeOption mCardTypeOption;
    public int mIndex;

    public CardCreateOption(String cardTypeName, Drawable drawable, CardTypeOption cardTypeOption, int position) {
        mDynamicCardTypeName = cardTypeName;
        this.mCardTypeDrawable = drawable;
        this.mCardTypeOption = cardTypeOption;
        this.mIndex = position;
    }

    public CardCreateOption(){

    }

    public enum CardTypeOption {
        TEXT_LINK_VIDEO,
        POLL,
        QUIZ,
        LIVE_STREAM,
        AMA,
        PYP,
        PODCAST;
    }
}
