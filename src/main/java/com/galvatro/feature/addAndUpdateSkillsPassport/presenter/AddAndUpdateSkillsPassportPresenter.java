/*
 * Turns add, update and delete requests for a skills passport entry into use-case executions and
 * reports each outcome back to a view. Each public action first shows loading, then executes its
 * use case with a dedicated subscriber. On success that subscriber hides loading and calls the
 * matching view callback; on error it calls handleError and then onFailed. The view arrives
 * through setView, not the constructor, and may be null, so every view call is guarded.
 * unsubscribe forwards to all three use cases.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.presenter;

import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.AddAndUpdateSkillsPassportView;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;

import rx.SingleSubscriber;

/**
 * AddAndUpdateSkillsPassportPresenter class responsible for handling presentation logic
 */

@PerActivity
public class AddAndUpdateSkillsPassportPresenter {

  /**
   * Set only through setView and null until then, which is why every callback checks it before
   * use.
   */
  private AddAndUpdateSkillsPassportView view;
  private AddSkillsPassportUseCase addSkillsPassportUseCase;
  private UpdateSkillsPassportUseCase updateSkillsPassportUseCase;
  private DeleteSkillsPassportUseCase deleteSkillsPassportUseCase;

  /**
   * Dagger supplies only the use cases; the view must be attached separately with setView before
   * results can reach the screen.
   */
  @Inject
  public AddAndUpdateSkillsPassportPresenter(
      AddSkillsPassportUseCase addSkillsPassportUseCase,
      UpdateSkillsPassportUseCase updateSkillsPassportUseCase,
      DeleteSkillsPassportUseCase deleteSkillsPassportUseCase) {
    this.addSkillsPassportUseCase = addSkillsPassportUseCase;
    this.updateSkillsPassportUseCase = updateSkillsPassportUseCase;
    this.deleteSkillsPassportUseCase = deleteSkillsPassportUseCase;
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void setView(@NonNull AddAndUpdateSkillsPassportView view) {
    this.view = view;
  }

  public void showLoading() {
    if (view != null) {
      view.showLoading();
    }
  }

  public void hideLoading() {
    if (this.view != null) {
      view.hideLoading();
    }
  }

  /**
   * The same item goes to the use case and to the subscriber, so onSkillUpdated later reports the
   * object that was sent, not one built from the response.
   */
  public void updateSkill(int id, AddAndUpdateUserSkillsItem skillItem) {
    showLoading();
    updateSkillsPassportUseCase.execute(new UpdateSkillInfoSubscriber(skillItem), id, skillItem);
  }

  public void addSkill(AddAndUpdateUserSkillsItem skillItem) {
    showLoading();
    addSkillsPassportUseCase.execute(new AddSkillInfoSubscriber(skillItem), skillItem);
  }

  public void deleteSkill(int userId, int skillId) {
    showLoading();
    deleteSkillsPassportUseCase.execute(new DeleteSkillInfoSubscriber(), userId, skillId);
  }

  /**
   * Reports deletion only for a non-null result; a null result hides loading and triggers no
   * further view callback.
   */
  final class DeleteSkillInfoSubscriber extends SingleSubscriber<ResponseResult> {

    @Override
    public void onSuccess(ResponseResult responseResult) {
      hideLoading();
      if (responseResult != null) {
        if (view != null) {
          view.onSkillDeleted(true);
        }
      }
    }

    @Override
    public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      // handleError runs first, so the view shows the error message before it receives the
      // onFailed callback.
      if (view != null) {
        view.onFailed();
      }
    }

  }

  final class UpdateSkillInfoSubscriber extends SingleSubscriber<ResponseResult> {
    AddAndUpdateUserSkillsItem skillItem;

    UpdateSkillInfoSubscriber(AddAndUpdateUserSkillsItem skillItem) {
      this.skillItem = skillItem;
    }

    @Override
    public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      if (view != null) {
        view.onFailed();
      }
    }

    @Override
    public void onSuccess(ResponseResult responseResult) {
      hideLoading();
      if (responseResult != null) {
        if (view != null) {
          view.onSkillUpdated(skillItem);
        }
      }
    }
  }

  final class AddSkillInfoSubscriber extends SingleSubscriber<ResponseResult> {
    AddAndUpdateUserSkillsItem skillItem;

    AddSkillInfoSubscriber(AddAndUpdateUserSkillsItem skillItem) {
      this.skillItem = skillItem;
    }

    @Override
    public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      if (view != null) {
        view.onFailed();
      }
    }

    @Override
    public void onSuccess(ResponseResult responseResult) {
      hideLoading();
      // The duplicate check comes first. For example, a status of "Skill already exists" contains
      // "already exists", so that status text is shown and onSkillAdded is not called. Any other
      // non-null result counts as a successful add, and a null result only hides loading.
      if (view != null &&
          responseResult != null
          && responseResult.status != null &&
          responseResult.status.contains("already exists")) {
        view.showAlreadyExists(responseResult.status);
      } else if (responseResult != null) {
        if (view != null) {
          view.onSkillAdded(skillItem);
        }
      }
    }
  }

  /**
   * Chooses one message per error, in order: offline error, then the bundle's own message if it
   * has text, then a generic string resource when the view has a context. If none of these
   * applies, nothing is shown.
   */
  private void handleError(ErrorBundle errorBundle) {
    if (view == null) {
      return;
    }
    if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
      view.showOfflineError();
    } else if (errorBundle != null && errorBundle.getMessage() != null
        && PresentationUtility.hasText(errorBundle.getMessage())) {
      view.showError(errorBundle.getMessage());

    } else if (view != null && view.context() != null) {
      view.showError(view.context()
          .getString(R.string.some_thing_wrong_message));
    }

  }

  /**
   * Each use case is null-checked before its unsubscribe call.
   */
  public void unsubscribe() {
    if (addSkillsPassportUseCase != null) {
      addSkillsPassportUseCase.unsubscribe();
    }
    if (updateSkillsPassportUseCase != null) {
      updateSkillsPassportUseCase.unsubscribe();
    }
    if (deleteSkillsPassportUseCase != null) {
      deleteSkillsPassportUseCase.unsubscribe();
    }
  }
}
