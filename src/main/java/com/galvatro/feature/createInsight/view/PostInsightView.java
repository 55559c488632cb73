package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.LocalImage;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * View for posting an insight. It covers resources, users, local images, uploaded files and
 * post results on top of LoadDataView.
 */
public interface PostInsightView extends LoadDataView {
    void showResource(Resource resource, String url);

    void showCard(Card card);

    void showCardWithType(Card card, String whereSubmitStatus);

    void showUsers(List<User> users);

    void clearInput();

    void showImages(List<LocalImage> images);

    void showFileResource(FileResource fileResource);

    void showPostResult(boolean isPosted);

    void showPostedCard(Card card);
}
