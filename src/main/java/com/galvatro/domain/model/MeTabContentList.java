/*
 * Holds one Me-tab section: a type string, a total count, a list of cards and a loading flag. The
 * TYPE_ constants list the section names.
 */
package com.galvatro.domain.model;

import java.util.List;

/**
 * Represent Me tab's content list
 */
public class MeTabContentList {
  public static final String TYPE_MY_CONTENT = "my_content";
  public static final String TYPE_COMPLETED_CARD = "completed";
  public static final String TYPE_PRIVATE_CARD = "private";
  public static final String TYPE_SHARED_CARD = "shared";
  public static final String TYPE_TEAM_SHARED_CARD = "team_shared";
  public static final String TYPE_PROFILE = "profile";
  public static final String TYPE_GROUP = "group";
  public static final String TYPE_CHANNEL = "channel";
  public static final String TYPE_SMARTBITE = "smartbite";
  public static final String TYPE_PITCHES = "pitches";
  /**
   * videos is the same string as Discover.TYPE_STREAM, while TYPE_PATHWAY here is the plural
   * pathways, unlike Discover's pathway.
   */
  public static final String TYPE_STREAM = "videos";
  public static final String TYPE_PATHWAY = "pathways";
  public static final String TYPE_JOURNEY = "journey";
  public static final String TYPE_LIVESTREAM = "livestream";

  public String type;
  public int total;
  public List<Card> cardList;
  public boolean isLoading;
}
