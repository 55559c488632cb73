package com.galvatro.feature.discover.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Each show method renders one discover section from a list and the title shown above it.
 * showCardSection and showCardsWithHeader take the carousel id and its label (subType) instead.
 */
public interface DiscoverView extends LoadDataView {
    void showCardSection(String carouselId, List<Card> cards, String subType, String containerType);
    void showCards(List<Card> posts, String title);
    void showCardsWithHeader(List<Card> posts, String carouselId, String subType);
    void showChannels(List<Channel> channels, String title);
    void showUsers(List<User> users, String title);

    void showTrendingCards(List<Card> trendingCards, String trendingCardTitle);
    void showRecommendedCards(List<Card> recommendedCards, String recommendedCardTitle);
    void showFeaturedCards(List<Card> featuredCards, String featuredCardTitle);
    void showPromotionalCourses(List<PromotionalCourse> promotionalCourseList, String promotionalCourseTitle);
    void showPremiumContent(List<PremiumContent> content, String contentTitle);
}
