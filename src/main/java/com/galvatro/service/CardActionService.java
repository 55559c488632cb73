/*
 * Runs card actions delivered as intents on the IntentService worker thread and reports each stage
 * by posting a CardActionDataEvent on the default EventBus. onHandleIntent reads the action extra,
 * posts a started status, then sends the request to create, edit, assign or share handling. Create
 * and edit call their use case, and when the returned card is a pack they go on through a chain of
 * pathway calls (remove sub-cards, add sub-cards, custom order, publish). In that chain each
 * success callback starts the next step, and a failure ends it with a retry-flagged failure. The
 * chain shares state through the dataEvent field, share handling keeps its card in currentCard and
 * rebroadcasts it as an UpdateCardEvent, and assign and share send one request per target kind and
 * finish once all have succeeded.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.shareassign.ShareActionRequestData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * CardActionService performs card create, edit, share and assign actions and executes tasks
 * which have multiple API requests.
 */

public class CardActionService extends IntentService {

    /**
     * Status codes that postResult writes into dataEvent.status. STATUS_STARTED is posted before
     * dispatch; SUCCESS or FAILURE ends a flow, and FAILURE is always paired with isRetryRequest
     * set to true.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_FAILURE = 1;
    public static final int STATUS_SUCCESS = 2;

    /**
     * Intent extra whose String value selects the branch in onHandleIntent. It must be present,
     * because a switch on a null String throws NullPointerException.
     */
    public static final String EXTRA_ACTION = "card_action";

    /**
     * Also copied into dataEvent.action so listeners can tell flows apart. Pathway steps choose
     * EDIT or CREATE from isEditPathwayRequest, not from the intent's action.
     */
    public static final String ACTION_TYPE_CREATE = "card_action_type_create";
    public static final String ACTION_TYPE_EDIT = "card_action_type_edit";
    public static final String ACTION_TYPE_SHARE = "card_action_type_share";
    public static final String ACTION_TYPE_ASSIGN = "card_action_type_assign";

    /**
     * Holds a Serializable CardActionDataEvent whose requestData type depends on the action:
     * PostInsight for create and edit, AssignCardParameter for assign, ShareActionRequestData for
     * share.
     */
    public static final String EXTRA_REQUEST_PARAM = "request_param";
    public static final String EXTRA_CARD_ID = "card_id";

    /**
     * Target kinds built by shareCard and read by shareToTargets. The individual/group kind covers
     * both selected users and selected groups in one request.
     */
    public static final String SHARE_TYPE_INDIVIDUAL_GROUP = "share_type_individual_group";
    public static final String SHARE_TYPE_CHANNEL = "share_type_channel";

    /**
     * All nine use cases are filled in onCreate through the application component. If that
     * component is null they stay null; createInsight and editSmartbite check for this and then
     * post nothing after the started status.
     */
    @Inject
    CreateInsight mCreateInsightUseCase;

    @Inject
    EditSmartbite mEditSmartBiteUseCase;

    @Inject
    AssignCardUseCase mAssignCardUseCase;

    @Inject
    ShareToGroupUseCase mShareToGroupUseCase;

    @Inject
    PostToChannelUseCase mPostToChannelUseCase;

    @Inject
    AddCardToPathwayUseCase mAddCardToPathwayUseCase;

    @Inject
    PublishPathway mPublishPathwayUseCase;

    @Inject
    CustomOrderPathwayUseCase mCustomOrderPathwayUseCase;

    @Inject
    RemoveCardFromPathwayUseCase mRemoveCardFromPathwayUseCase;

    /**
     * IntentService uses this name for its worker thread and handles queued intents one at a time
     * on it.
     */
    public CardActionService() {
        super("CardActionService");
    }

    private Context serviceContext;

    /**
     * Request for the current create or edit. createInsight, editSmartbite and every pathway step
     * read its flags and id lists from it and store the created or edited card in it. Each create
     * or edit intent replaces it.
     */
    private CardActionDataEvent<PostInsight> dataEvent;

    @Override
    public void onCreate() {
        // Must run first so IntentService sets up its worker thread before injection.
        super.onCreate();
        serviceContext = this;
        if (GalvaTroApplication.getApplicationComponent() != null) {
            GalvaTroApplication.getApplicationComponent().inject(this);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored, and no status is posted for it.
        if (intent != null) {
            String action = intent.getStringExtra(EXTRA_ACTION);
            // The started status uses the same event object the branch will use. A missing extra
            // makes getSerializableExtra return null, and postResult then posts nothing.
            postResult(STATUS_STARTED, action, null, (CardActionDataEvent) intent.getSerializableExtra(EXTRA_REQUEST_PARAM), false);
            // An action matching no case posts only the started status.
            switch (action) {
                case ACTION_TYPE_CREATE:
                    // The instanceof test also rejects a missing extra, so the branch is skipped
                    // and only STARTED was posted.
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        // Kept in the field rather than a local so that callbacks and the later
                        // pathway steps can reach it.
                        dataEvent = (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        createInsight();
                    }
                    break;
                case ACTION_TYPE_EDIT:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        dataEvent = (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        editSmartbite();
                    }
                    break;
                case ACTION_TYPE_ASSIGN:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        // Assign uses a local that shadows the field, so the create/edit state in
                        // dataEvent is left untouched.
                        CardActionDataEvent<AssignCardParameter> dataEvent = (CardActionDataEvent<AssignCardParameter>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        if (dataEvent != null) {
                            assignCard(dataEvent);
                        }
                    }
                    break;
                case ACTION_TYPE_SHARE:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        // shareCard itself reports a missing card, card id or request data as a
                        // retry failure.
                        shareCard((CardActionDataEvent<ShareActionRequestData>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM));
                    }
                    break;
            }
        }
    }

    /**
     * Sends dataEvent.requestData to the create use case. A returned card whose cardType equals
     * "pack", ignoring case, is stored in dataEvent.card and continues in continueAfterCreate. Any
     * other card, null included, ends the flow with SUCCESS carrying that card.
     */
    public void createInsight() {
        if (dataEvent != null && mCreateInsightUseCase != null) {
            mCreateInsightUseCase.execute(new SingleSubscriber<Card>() {
                                      @Override
                                      public void onSuccess(Card card) {
                                          if (card != null && "pack".equalsIgnoreCase(card.cardType)) {
                                              dataEvent.card = card;
                                              continueAfterCreate();
                                          } else {
                                              postResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, card, dataEvent, false);
                                          }
                                      }

                                      @Override
                                      public void onError(Throwable error) {
                                          // Counts as restricted only for an UnknownException
                                          // whose message contains the marker text anywhere. For
                                          // example, "Error: Forbidden content in the message
                                          // field" gives true. postFailure stores the result in
                                          // isContentRestricted.
                                          boolean isRestrictedContent=false;
                                          if(error instanceof UnknownException && error.getMessage() != null
                                                  && error.getMessage().contains("Forbidden content in the message field"))
                                              isRestrictedContent=true;
                                          postFailure(ACTION_TYPE_CREATE,dataEvent,isRestrictedContent);
                                      }
                                  }, dataEvent.requestData
            );
        }
    }

    /**
     * Needs dataEvent.cardId. It wraps requestData in EditSmartbiteParameters and edits that card
     * id. A pack result continues in continueAfterEdit, and any other result ends with SUCCESS.
     */
    public void editSmartbite() {
        if (dataEvent != null && dataEvent.cardId != null && mEditSmartBiteUseCase != null) {
            EditSmartbiteParameters parameters = new EditSmartbiteParameters();
            parameters.card = dataEvent.requestData;

            mEditSmartBiteUseCase.execute(new SingleSubscriber<Card>() {
                                      @Override
                                      public void onSuccess(Card card) {
                                          if (card != null && "pack".equalsIgnoreCase(card.cardType)) {
                                              dataEvent.card = card;
                                              continueAfterEdit();
                                          } else {
                                              postResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, card, dataEvent, false);
                                          }
                                          // Runs after either branch, even for a null card, so
                                          // card listeners get the edited card separately from the
                                          // status event.
                                          postUpdateCardEvent(card);
                                      }

                                      @Override
                                      public void onError(Throwable error) {
                                          // Here the whole message must equal the marker text,
                                          // ignoring case. A message that only contains it counts
                                          // as not restricted, unlike in createInsight.
                                          postFailure(ACTION_TYPE_EDIT,dataEvent,error instanceof UnknownException && error.getMessage() != null
                                          && "Forbidden content in the message field".equalsIgnoreCase(error.getMessage()));
                                      }
                                  }, dataEvent.cardId, parameters
            );
        }
    }

    /**
     * Once the card is created through the create API, performs the pathway operations or closure.
     * Flow based execution - addCards | publishPathway | closure
     */
    private void continueAfterCreate() {
        // Nothing happens when dataEvent is null. For example, pathwaySubCardIds [a, b] goes to
        // addCardsToPathway, while a null or empty list ends at once with SUCCESS for the created
        // card.
        if (dataEvent != null) {
            /*
             * Run chain only if sub cards exist
             */
            if (dataEvent.pathwaySubCardIds != null
                    && dataEvent.pathwaySubCardIds.size() > 0) {
                addCardsToPathway();
            } else {
                postResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, dataEvent.card, dataEvent, false);
            }
        }
    }

    /**
     * Adds pathwaySubCardIds to the pathway identified by dataEvent.card.id. It runs after create
     * and after edit, and it is skipped without posting if dataEvent.card is null.
     */
    private void addCardsToPathway() {
        if (dataEvent != null && dataEvent.card != null) {
            AddSmartcardToPathway pathwaySmartcard = new AddSmartcardToPathway();
            pathwaySmartcard.contentIds = dataEvent.pathwaySubCardIds;
            mAddCardToPathwayUseCase.addCardToPathway(new SingleSubscriber<ResponseResult>() {
                                                          @Override
                                                          public void onSuccess(ResponseResult responseResult) {
                                                              // Routing after the add. An edit that needs custom
                                                              // order goes to customOrderCards. Otherwise an edit
                                                              // ends with SUCCESS if it is a draft save or the
                                                              // card is not in "draft" state, and publishes in the
                                                              // remaining case. A create ends with SUCCESS for a
                                                              // draft save and otherwise publishes. For example, a
                                                              // create with isDraftPathwayRequest false leads to
                                                              // publishPathway.
                                                              if (dataEvent != null && dataEvent.card != null) {
                                                                  // Edit
                                                                  if (dataEvent.isEditPathwayRequest) {
                                                                      // Custom order
                                                                      if (dataEvent.isNeedToCallCustomOrderCardApi) {
                                                                          customOrderCards();
                                                                      } else if (dataEvent.isDraftPathwayRequest || !"draft".equalsIgnoreCase(dataEvent.card.state)) {
                                                                          postResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, dataEvent.card, dataEvent, false);
                                                                      } else {
                                                                          publishPathway();
                                                                      }
                                                                  } else {
                                                                      // draft
                                                                      if (dataEvent.isDraftPathwayRequest) {
                                                                          postResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, dataEvent.card, dataEvent, false);
                                                                      } else {
                                                                          publishPathway();
                                                                      }
                                                                  }
                                                              }
                                                          }

                                                          // The reported action follows isEditPathwayRequest,
                                                          // so an edit-action chain without that flag reports
                                                          // ACTION_TYPE_CREATE.
                                                          @Override
                                                          public void onError(Throwable error) {
                                                              // Failure is reported as a retry request
                                                              postResult(STATUS_FAILURE, dataEvent.isEditPathwayRequest ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE, null, dataEvent, true);
                                                          }
                                                      }, dataEvent.card.id, pathwaySmartcard
            );
        }
    }

    /**
     * Publishes the pathway identified by dataEvent.card.id and is the last step of both chains.
     * On error it posts a retry failure with EDIT or CREATE chosen by isEditPathwayRequest.
     */
    private void publishPathway() {
        if (dataEvent != null && dataEvent.card != null) {
            mPublishPathwayUseCase.publishPathway(new SingleSubscriber<ResponseResult>() {
                                                      @Override
                                                      public void onSuccess(ResponseResult responseResult) {
                                                          if (dataEvent != null && dataEvent.card != null) {
                                                              // The local state is set only after the server
                                                              // accepts the publish, so listeners see "published"
                                                              // without a refetch.
                                                              dataEvent.card.state = "published";
                                                              postResult(STATUS_SUCCESS, dataEvent.isEditPathwayRequest ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE, dataEvent.card, dataEvent, false);
                                                          }
                                                      }

                                                      @Override
                                                      public void onError(Throwable error) {
                                                          postResult(STATUS_FAILURE, dataEvent.isEditPathwayRequest ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE, null, dataEvent, true);
                                                      }
                                                  }, dataEvent.card.id
            );
        }
    }

    /**
     * Once the card is edited through the edit API, performs the pathway operations or closure.
     * Flow based execution - removeCards | addCards | customOrderCards | publishPathway | closure
     */
    private void continueAfterEdit() {
        // Only the first step that applies is started here: removals, then additions, then custom
        // order. Each step's callback starts the later ones itself. For example, removed [x] with
        // empty sub ids and custom order set runs removal and then customOrderCards.
        if (dataEvent != null) {
            /*
             * Run chain only if removed cards exist
             */
            if (dataEvent.removedCardIdList != null
                    && dataEvent.removedCardIdList.size() > 0) {
                removeCardsFromPathway();
            }
        /*
         * Run chain only if sub cards exist
         */
            else if (dataEvent.pathwaySubCardIds != null
                    && dataEvent.pathwaySubCardIds.size() > 0) {
                addCardsToPathway();
            }
        /*
         * Run chain if Custom Order Card API is needed
         */
            else if (dataEvent.isNeedToCallCustomOrderCardApi) {
                customOrderCards();
            }
        /*
         * Success callback
         */
            else {
                postResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, dataEvent.card, dataEvent, false);
            }
        }
    }

    /**
     * Removes removedCardIdList from the pathway identified by dataEvent.cardId, the id of the
     * edit request. A failure ends the chain with an EDIT retry failure.
     */
    private void removeCardsFromPathway() {
        if (dataEvent != null && dataEvent.removedCardIdList != null) {
            RemoveSmartCardToPathway removeSmartCardToPathway = new RemoveSmartCardToPathway();
            removeSmartCardToPathway.cardIds = dataEvent.removedCardIdList;
            mRemoveCardFromPathwayUseCase.removeCardFromPathway(new SingleSubscriber<ResponseResult>() {
                                                                    @Override
                                                                    public void onSuccess(ResponseResult responseResult) {
                                                                        // Follows the same order as the else-if chain in
                                                                        // continueAfterEdit, so the steps after removal
                                                                        // match a run without removals.
                                                                        if (dataEvent != null) {
                                                                            if (dataEvent.pathwaySubCardIds != null
                                                                                    && dataEvent.pathwaySubCardIds.size() > 0) {
                                                                                addCardsToPathway();
                                                                            } else {
                                                                                if (dataEvent.isNeedToCallCustomOrderCardApi) {
                                                                                    customOrderCards();
                                                                                } else {
                                                                                    postResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, dataEvent.card, dataEvent, false);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable error) {
                                                                        postResult(STATUS_FAILURE, ACTION_TYPE_EDIT, null, dataEvent, true);
                                                                    }
                                                                }, dataEvent.cardId, removeSmartCardToPathway
            );
        }
    }

    /**
     * Sends pathwaySubCardIds as the new content order for dataEvent.cardId. The guard repeats the
     * flag check, so the call happens only when the request asked for it.
     */
    private void customOrderCards() {
        if (dataEvent != null && dataEvent.isNeedToCallCustomOrderCardApi) {
            CustomOrderCardParameter customOrderCardParameter = new CustomOrderCardParameter();
            customOrderCardParameter.contentIds = dataEvent.pathwaySubCardIds;
            mCustomOrderPathwayUseCase.customOrderPathway(new SingleSubscriber<ResponseResult>() {
                                                              @Override
                                                              public void onSuccess(ResponseResult responseResult) {
                                                                  // Only edit requests post or publish after the order
                                                                  // call; when isEditPathwayRequest is false nothing
                                                                  // further is posted.
                                                                  if (dataEvent != null && dataEvent.isEditPathwayRequest) {
                                                                      // Publishes only when the card is known, is still in
                                                                      // "draft" state and the request is not a draft save.
                                                                      // A null card ends with SUCCESS.
                                                                      if (dataEvent.isDraftPathwayRequest || dataEvent.card == null || !"draft".equalsIgnoreCase(dataEvent.card.state)) {
                                                                          postResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, dataEvent.card, dataEvent, false);
                                                                      } else {
                                                                          publishPathway();
                                                                      }
                                                                  }
                                                              }

                                                              @Override
                                                              public void onError(Throwable error) {
                                                                  postResult(STATUS_FAILURE, ACTION_TYPE_EDIT, null, dataEvent, true);
                                                              }
                                                          }, dataEvent.cardId, customOrderCardParameter
            );
        }
    }

    /**
     * If any assignee or team ids are present, the request is assigned once per kind. Otherwise a
     * selfAssign request becomes a single Individual assignment. When neither holds, nothing
     * beyond STARTED is posted.
     */
    private void assignCard(CardActionDataEvent<AssignCardParameter> dataEvent) {
        AssignCardParameter requestData = dataEvent.requestData;
        if (requestData != null && requestData.assignment != null &&
                ((requestData.assignment.assigneeIds != null
                        && requestData.assignment.assigneeIds.size() > 0)
                        || (requestData.assignment.teamIds != null
                        && requestData.assignment.teamIds.size() > 0))) {
            List<String> assignmentTypeList = new ArrayList<>();
            // Both id lists are read with size() here, so the request must carry both lists, even
            // if one is empty. For example, assigneeIds [u1] and teamIds [] give ["Individual"].
            if (requestData.assignment.assigneeIds.size() > 0) {
                assignmentTypeList.add("Individual");
            }
            if (requestData.assignment.teamIds.size() > 0) {
                assignmentTypeList.add("Group");
            }
            // With no scheduler given, the lambda runs on the current thread when subscribe is
            // called. assignToTypes only signals completion or error, so onNext has nothing to do.
            Observable.<String>create(
                    subscriber -> {
                        assignToTypes(assignmentTypeList, requestData, subscriber);

                    }).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    postResult(STATUS_SUCCESS, ACTION_TYPE_ASSIGN, null, dataEvent, false);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("inside onError while assignCard() in CardActionService : " + e.getMessage());
                    }
                    postResult(STATUS_FAILURE, ACTION_TYPE_ASSIGN, null, dataEvent, true);
                }

                @Override
                public void onNext(String assignmentTypeBulk) {

                }
            });
        } else if (requestData.assignment != null && requestData.assignment.selfAssign) {
            // Self assignment forces the type to Individual. The catch turns a synchronous throw
            // from executeDirect into the same retry failure the error callback posts.
            try {
                requestData.assignment.assignmentType = "Individual";
                mAssignCardUseCase.executeDirect(new SingleSubscriber<ResponseResult>() {
                                                     @Override
                                                     public void onSuccess(ResponseResult responseResult) {
                                                         // The card is marked assigned locally and
                                                         // rebroadcast; when the event carries no card,
                                                         // success posts nothing.
                                                         if (dataEvent.card != null) {
                                                             dataEvent.card.isAssigned = true;
                                                             postResult(STATUS_SUCCESS, ACTION_TYPE_ASSIGN, dataEvent.card, dataEvent, false);
                                                             postUpdateCardEvent(dataEvent.card);
                                                         }
                                                     }

                                                     @Override
                                                     public void onError(Throwable error) {
                                                         if (EdDataConstant.enableLog) {
                                                             Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : " + error.getMessage());
                                                         }
                                                         postResult(STATUS_FAILURE, ACTION_TYPE_ASSIGN, null, dataEvent, true);
                                                     }
                                                 }, requestData
                );
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("inside catch of SingleSubscriber of assignCard() in CardActionService : " + e.getMessage());
                }
                postResult(STATUS_FAILURE, ACTION_TYPE_ASSIGN, null, dataEvent, true);
            }
        }
    }

    /**
     * Sets requestData.assignment.assignmentType to each type in turn and sends a request with
     * that same object. The subscriber completes after every request has succeeded, and a failed
     * request or a throw while sending goes to onError.
     */
    private void assignToTypes(List<String> types, AssignCardParameter requestData, Subscriber subscriber) {

        try {
            // Counts down from the number of types. For example, ["Individual", "Group"] starts at
            // 2, and the second success brings it to 0 and completes. The AtomicInteger keeps the
            // count right whichever thread each callback runs on.
            AtomicInteger remaining = new AtomicInteger(types.size());
            for (String type : types) {
                requestData.assignment.assignmentType = type;
                mAssignCardUseCase.executeDirect(new SingleSubscriber<ResponseResult>() {
                                                     @Override
                                                     public void onSuccess(ResponseResult responseResult) {
                                                         // Complete once every assignment type has succeeded
                                                         if (remaining.decrementAndGet() == 0) {
                                                             subscriber.onCompleted();
                                                         }
                                                     }

                                                     @Override
                                                     public void onError(Throwable error) {
                                                         if (EdDataConstant.enableLog) {
                                                             Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : " + error.getMessage());
                                                         }
                                                         subscriber.onError(error);
                                                     }
                                                 }, requestData
                );
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    /**
     * Card being shared. shareCard sets it, and the share result handlers change it in place and
     * rebroadcast it.
     */
    private Card currentCard;

    /**
     * Needs dataEvent.card with an id and requestData. Each missing piece posts a retry failure,
     * and a null dataEvent posts nothing. For example, one user and one channel selected give
     * [INDIVIDUAL_GROUP, CHANNEL], so two requests are sent.
     */
    private void shareCard(CardActionDataEvent<ShareActionRequestData> dataEvent) {
        if (dataEvent != null) {
            currentCard = dataEvent.card;
            ShareActionRequestData requestData = dataEvent.requestData;
            if (currentCard != null && requestData != null) {
                if (currentCard.id != null) {
                    List<String> shareTypeList = new ArrayList<>();
                    // Users and groups add one shared entry, so they are sent together in a single
                    // request.
                    if ((requestData.selectedUserList != null
                            && requestData.selectedUserList.size() > 0)
                            || (requestData.selectedGroupList != null
                            && requestData.selectedGroupList.size() > 0)) {
                        shareTypeList.add(SHARE_TYPE_INDIVIDUAL_GROUP);
                    }
                    if (requestData.selectedChannelList != null
                            && requestData.selectedChannelList.size() > 0) {
                        shareTypeList.add(SHARE_TYPE_CHANNEL);
                    }
                    // A share with no selected target fails with a retry flag, as a missing card
                    // or id does.
                    if (shareTypeList.size() > 0) {
                        Observable.<String>create(
                                subscriber -> {
                                    shareToTargets(shareTypeList, requestData, subscriber);

                                }).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                postResult(STATUS_SUCCESS, ACTION_TYPE_SHARE, null, dataEvent, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception inside Observable of ShareCard in CardActionService: " + e.getMessage());
                                }
                                postResult(STATUS_FAILURE, ACTION_TYPE_SHARE, null, dataEvent, true);
                            }

                            @Override
                            public void onNext(String shareActionTypeBulk) {

                            }
                        });
                    } else {
                        postResult(STATUS_FAILURE, ACTION_TYPE_SHARE, null, dataEvent, true);
                    }
                } else {
                    postResult(STATUS_FAILURE, ACTION_TYPE_SHARE, null, dataEvent, true);
                }
            } else {
                postResult(STATUS_FAILURE, ACTION_TYPE_SHARE, null, dataEvent, true);
            }
        }
    }

    /**
     * Starts one request per type in list order. The subscriber completes when every request has
     * succeeded, and any error goes straight to it.
     */
    private void shareToTargets(List<String> types, ShareActionRequestData requestData, Subscriber subscriber) {
        AtomicInteger remaining = new AtomicInteger(types.size());
        for (String type : types) {
            if (SHARE_TYPE_INDIVIDUAL_GROUP.equalsIgnoreCase(type)) {
                // Sends both the group and user lists for currentCard.id. One of them can be null
                // or empty, since only one needs entries to reach here.
                mShareToGroupUseCase.executeShare(new SingleSubscriber<Card>() {
                                                      @Override
                                                      public void onSuccess(Card card) {
                                                          applyGroupShareResult(card);
                                                          if (remaining.decrementAndGet() == 0) {
                                                              subscriber.onCompleted();
                                                          }
                                                      }

                                                      @Override
                                                      public void onError(Throwable error) {
                                                          if (EdDataConstant.enableLog) {
                                                              Timber.e("Exception inside Single(Individual/Group) of ShareCard in CardActionService: " + error.getMessage());
                                                          }
                                                          subscriber.onError(error);
                                                      }
                                                  }, currentCard.id, requestData.selectedGroupList, requestData.selectedUserList
                );
            } else {
                // The channel share reuses EditSmartbiteParameters with a new PostInsight that
                // carries only the selected channel ids.
                EditSmartbiteParameters parameters = new EditSmartbiteParameters();
                parameters.card = new PostInsight();
                parameters.card.channelIds = requestData.selectedChannelList;
                mPostToChannelUseCase.subscribe(new SingleSubscriber<Card>() {
                                                    @Override
                                                    public void onSuccess(Card card) {
                                                        // The result is merged into currentCard before the
                                                        // countdown, so its UpdateCardEvent comes before the
                                                        // final SUCCESS event.
                                                        applyChannelShareResult(card);
                                                        if (remaining.decrementAndGet() == 0) {
                                                            subscriber.onCompleted();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable error) {
                                                        if (EdDataConstant.enableLog) {
                                                            Timber.e("Exception inside Single(Channel) of ShareCard in CardActionService: " + error.getMessage());
                                                        }
                                                        subscriber.onError(error);
                                                    }
                                                }, currentCard.id, parameters
                );
            }
        }
    }

    /**
     * Takes teams and usersWithAccess from the response only when the response list is non-empty,
     * so an empty or null result keeps the local lists. For example, response teams [] and
     * usersWithAccess [u1] keep the teams and replace the users.
     */
    private void applyGroupShareResult(Card card) {
        currentCard.teams = (card != null && card.teams != null && card.teams.size() > 0) ? card.teams : currentCard.teams;
        // Picks which card's usersWithAccess to read by the same non-empty rule.
        currentCard.usersWithAccess = ((card != null) ? (card.usersWithAccess != null && card.usersWithAccess.size() > 0) ? card : currentCard : currentCard).usersWithAccess;

        postUpdateCardEvent(currentCard);
    }

    /**
     * Applies the same keep-unless-non-empty rule to channels, channelIds and
     * nonCuratedChannelIds, then rebroadcasts the merged card.
     */
    private void applyChannelShareResult(Card card) {
        currentCard.channels = (card != null && card.channels != null && card.channels.size() > 0) ? card.channels : currentCard.channels;
        currentCard.channelIds = (card != null && card.channelIds != null && card.channelIds.size() > 0) ? card.channelIds : currentCard.channelIds;
        currentCard.nonCuratedChannelIds = ((card != null) ?
                (card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) ? card :
                        currentCard : currentCard).nonCuratedChannelIds;

        postUpdateCardEvent(currentCard);
    }

    /**
     * Card updates go out as a separate UpdateCardEvent on the default EventBus, apart from the
     * CardActionDataEvent status posts. The card may be null.
     */
    private void postUpdateCardEvent(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Records the restricted-content flag on the event before posting a retry-flagged failure.
     */
    private <T> void postFailure(String action, CardActionDataEvent<T> dataEvent, boolean isRestrictedContent) {
        if (dataEvent != null)
            dataEvent.isContentRestricted=isRestrictedContent;

        postResult(STATUS_FAILURE, action, null, dataEvent, true);
    }

    /**
     * Writes status, retry flag and action into the same event object and posts it, so listeners
     * receive the one instance that the chain steps keep changing. A null dataEvent posts nothing.
     */
    private <T> void postResult(int status, String action, Card card, CardActionDataEvent<T> dataEvent, boolean isRetryRequest) {
        if (dataEvent != null) {
            dataEvent.status = status;
            dataEvent.isRetryRequest = isRetryRequest;
            dataEvent.action = action;
            // Failures pass a null card, so a card stored by an earlier step stays on the event.
            if (card != null) {
                dataEvent.card = card;
            }
            EventBus.getDefault().post(dataEvent);
        }
    }
}
