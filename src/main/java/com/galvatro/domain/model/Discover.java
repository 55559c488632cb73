/*
 * Represents one section of the Discover tab. A single class carries fields for every kind of
 * section, including channel, influencer, premium content, virtual lab, card, course and journey
 * data. The type field holds a kind name like those in the TYPE_ constants, and subType can refine
 * it. Any field a section does not use stays null, or false for isLoading.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Represent Discover tab model
 */
public class Discover implements Serializable {
  public boolean isLoading;
  /**
   * Casing varies: Channel, Course and Influencer are capitalized, while others are lowercase or
   * camelCase, so case-sensitive matches must use these exact spellings.
   */
  public static final String TYPE_CHANNEL = "Channel";
  public static final String TYPE_CHANNEL_CAROUSELS = "carouselchannel";
  public static final String TYPE_USER_CAROUSEL = "carouselUser";
  public static final String TYPE_COURSE = "Course";
  public static final String TYPE_INFLUENCER = "Influencer";
  public static final String TYPE_PREMIUM_CONTENT = "premiumContent";
  public static final String TYPE_PREMIUM_CONTENT_VIRTUAL_LAB = "premiumContentVirtualLab";
  public static final String TYPE_PATHWAY = "pathway";
  public static final String TYPE_CARD = "card";
  public static final String TYPE_CAROUSEL = "carousel";
  public static final String TYPE_CARD_CAROUSELS = "carouselcard";
  /**
   * Two journey values exist: detailed_journey here and journey for search results.
   */
  public static final String TYPE_JOURNEY = "detailed_journey";
  public static final String TYPE_SEARCH_JOURNEY = "journey";
  public static final String TYPE_STREAM = "videos";
  public static final String TYPE_TRENDING_CONTENT = "trending";

  public String type;
  public String subType;
  public CarouselsItem carouselsCardsItem;
  public List<Channel> channels;
  public DiscoverItemsCount discoverItemsCount;
  public List<User> influencers;
  /**
   * Premium content and virtual lab content share the PremiumContent type but live in separate
   * lists.
   */
  public List<PremiumContent> premiumContents;
  public List<PremiumContent> virtualLabContents;
  public List<Card> cardList;
  public List<PromotionalCourse> promotionalCourses;
  public String carouselId;
  public JourneySection journeySection;
}
