/*
 * Converts a card's data-model link into a domain Link by copying its fields and deriving
 * modifiedUrl, the address to open, from either the link itself or the card's share URL; file
 * resources go through the card mapper.
 */
package com.galvatro.data.mapper;

import android.text.TextUtils;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Link;
import com.galvatro.model.Card;

public class LinkEntityDataMapper {
    public static Link mapCardToLink(Card card) {
        Link link = null;
        if (card != null && card.link != null) {
            com.galvatro.model.Link linkData = card.link;
            link = new Link();
            link.id = linkData.id;
            link.site = linkData.site;
            link.imageUrl = linkData.imageUrl;
            link.originalUrl = linkData.url;
            // The raw url is kept for course links pointing at a SCORM API and for urls containing
            // either of two specific host substrings; otherwise the share URL plus "/visit" is
            // used, e.g. shareUrl "x/c/5" gives "x/c/5/visit".
            if (linkData.url != null && (isScormCourse(card, linkData) || linkData.url.contains("sharepoint.com") || linkData.url.contains("dynamed.com"))) {
                link.modifiedUrl = linkData.url;
            } else {
                // A null, empty or whitespace-only share URL leaves modifiedUrl null.
                if (card.shareUrl != null && TextUtils.getTrimmedLength(card.shareUrl) > 0)
                    link.modifiedUrl = card.shareUrl + "/visit";
            }
            link.description = linkData.description;
            link.title = linkData.title;
            link.type = linkData.type;
            link.siteName = linkData.siteName;
            link.videoUrl = linkData.videoUrl;
            link.embedHtml = linkData.embedHtml;
            link.fileResources = CardEntityDataMapper.mapFileResources(linkData.fileResources);
        }
        return link;
    }

    /**
     * Reached only after url was checked non-null; cardType "course" matches in any letter case.
     */
    private static boolean isScormCourse(Card card, com.galvatro.model.Link linkData) {
        return "course".equalsIgnoreCase(card.cardType) && linkData.url.contains("api/scorm");
    }

}
