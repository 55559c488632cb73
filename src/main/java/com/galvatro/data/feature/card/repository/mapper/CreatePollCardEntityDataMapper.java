/*
 * Builds the com.galvatro.model poll card request from the domain one: title, url and the id and
 * topic fields are assigned directly, while poll options are converted one by one through
 * mapPollOptionList and mapPollOption. A null option list stays null, and null entries inside a
 * list are dropped.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.PollOption;
import com.galvatro.model.CreatePollCardParameter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Converts the domain poll card request into the com.galvatro.model request. A null request maps to
 * null.
 */
@Singleton
public class CreatePollCardEntityDataMapper {
    @Inject
    public CreatePollCardEntityDataMapper() {
    }

    public static CreatePollCardParameter mapCreatePollCard(com.galvatro.domain.model.CreatePollCardParameter createPollCardParameter) {
        if (createPollCardParameter != null) {
            CreatePollCardParameter createPollCardParameter1 = new CreatePollCardParameter();
            createPollCardParameter1.title = createPollCardParameter.title;
            createPollCardParameter1.url = createPollCardParameter.url;
            // Options are the only field rebuilt; the file, channel and topic fields below are
            // assigned without conversion.
            createPollCardParameter1.options = mapPollOptionList(createPollCardParameter.options);
            createPollCardParameter1.file_ids = createPollCardParameter.file_ids;
            createPollCardParameter1.channel_ids = createPollCardParameter.channel_ids;
            createPollCardParameter1.topics = createPollCardParameter.topics;
            return createPollCardParameter1;
        }
        return null;
    }

    public static List<com.galvatro.model.PollOption> mapPollOptionList(List<PollOption> pollOptions) {
        if (pollOptions == null) {
            return null;
        }
        // A list with null entries comes out shorter: two labelled options plus one null give a
        // list of two, so output indexes need not match input indexes.
        List<com.galvatro.model.PollOption> pollOptionsList = new ArrayList<>();
        for (PollOption pollOption : pollOptions) {
            com.galvatro.model.PollOption option = mapPollOption(pollOption);
            if (option != null) {
                pollOptionsList.add(option);
            }
        }
        return pollOptionsList;
    }

    public static com.galvatro.model.PollOption mapPollOption(PollOption pollOption) {
        if (pollOption != null) {
            com.galvatro.model.PollOption option = new com.galvatro.model.PollOption();
            // Only label is carried over to the model option.
            option.label = pollOption.label;
            return option;
        }
        return null;
    }
}
