/*
 * Serializable journey block for Discover: title, progress as both a double and an int, start
 * date, cards, pack data and a card id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Represent Discover's Journey section
 */
public class JourneySection implements Serializable {
  public String blockTitle;
  public double percentageConsumed;
  public int completedPercentage;
  public String startDate;
  public List<Card> cardList;
  public List<PackData> packData;
  public int cardId;
}
