/*
 * Connects the course screens to the course use cases. Public fetch and save methods start a use
 * case with a fresh subscriber, and each subscriber routes its result to whichever view is
 * attached. Up to four views live in mutable fields set through setters. For loading and structure
 * output the preference is DetailedCourseView, then CoursewareView, then NewDetailedCourseView,
 * and only the first non-null one is updated. BrowseContentView is reached only from the
 * block-progress and block-status subscribers. A view must be attached before results arrive, or
 * the callbacks find no view to update; unsubscribe() releases all six use cases.
 */
package com.galvatro.feature.detailedCourse.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.detailedCourse.view.CoursewareView;
import com.galvatro.feature.detailedCourse.view.DetailedCourseView;
import com.galvatro.feature.newDetailCourse.view.BrowseContentView;
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class GetCoursePresenter {

	private final GetLastAccessedCourseItem getLastAccessedCourseItem;
	private final SetLastAccessedCourseItem setLastAccessedCourseItem;
	private final GetSimplifiedCourseStructure getSimplifiedCourseStructure;
	private final EnrollPromotionalCourse enrollPromotionalCourse;
	private final SetCourseBlockStatusUseCase setCourseBlockStatusUseCase;
	/**
	 * View fields start null and this class never resets them; if more than one is set, the views
	 * earlier in each if-else chain shadow the later ones.
	 */
	private DetailedCourseView detailedCourseView;
	private CoursewareView coursewareView;
	private NewDetailedCourseView newDetailedCourseView;
	private BrowseContentView browseContentView;
	private final GetCourseProgressStatusUseCase getCourseProgressStatusUseCase;

	@Inject
	public GetCoursePresenter(
			@Named("getLastAccessedCourseItem") GetLastAccessedCourseItem getLastAccessedCourseItem,
			@Named("setLastAccessedCourseItem") SetLastAccessedCourseItem setLastAccessedCourseItem,
			@Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourse,
			@Named("getSimplifiedCourseStructure") GetSimplifiedCourseStructure getSimplifiedCourseStructure,
			@Named("setCourseBlockStatusUseCase") SetCourseBlockStatusUseCase setCourseBlockStatusUseCase,
			@Named("getCourseProgressStatusUseCase") GetCourseProgressStatusUseCase getCourseProgressStatusUseCase) {
		this.getLastAccessedCourseItem = getLastAccessedCourseItem;
		this.setLastAccessedCourseItem = setLastAccessedCourseItem;
		this.getSimplifiedCourseStructure = getSimplifiedCourseStructure;
		this.enrollPromotionalCourse = enrollPromotionalCourse;
		this.setCourseBlockStatusUseCase = setCourseBlockStatusUseCase;
		this.getCourseProgressStatusUseCase = getCourseProgressStatusUseCase;
	}

	public void setDetailedCourseView(@NonNull DetailedCourseView detailedCourseView) {
		this.detailedCourseView = detailedCourseView;
	}

	public void setCoursewareView(@NonNull CoursewareView coursewareView) {
		this.coursewareView = coursewareView;
	}

	public void setNewDetailedCourseView(@NonNull NewDetailedCourseView newDetailedCourseView) {
		this.newDetailedCourseView = newDetailedCourseView;
	}

	public void setBrowseContentView(@NonNull BrowseContentView browseContentView) {
		this.browseContentView = browseContentView;
	}

	/**
	 * Each use case is unsubscribed independently and a null one is skipped, so one absent
	 * dependency does not stop the others from being released.
	 */
	public void unsubscribe() {
		if (getLastAccessedCourseItem != null)
			getLastAccessedCourseItem.unsubscribe();

		if (setLastAccessedCourseItem != null)
			setLastAccessedCourseItem.unsubscribe();

		if (getSimplifiedCourseStructure != null)
			getSimplifiedCourseStructure.unsubscribe();

		if (enrollPromotionalCourse != null)
			enrollPromotionalCourse.unsubscribe();

		if (getCourseProgressStatusUseCase != null)
			getCourseProgressStatusUseCase.unsubscribe();

		if (setCourseBlockStatusUseCase != null)
			setCourseBlockStatusUseCase.unsubscribe();
	}

	public void start() {
	}

	public void stop() {
	}

	/**
	 * Example: with both detailedCourseView and newDetailedCourseView set, only detailedCourseView
	 * shows the spinner; hideProgress walks the same chain, so the same view hides it again.
	 */
	private void showProgress() {
		if (detailedCourseView != null) {
			detailedCourseView.showLoading();
		} else if (coursewareView != null) {
			coursewareView.showLoading();
		} else if (newDetailedCourseView != null) {
			newDetailedCourseView.showLoading();
		}
	}

	private void hideProgress() {
		if (detailedCourseView != null) {
			detailedCourseView.hideLoading();
		} else if (coursewareView != null) {
			coursewareView.hideLoading();
		} else if (newDetailedCourseView != null) {
			newDetailedCourseView.hideLoading();
		}
	}

	/**
	 * The refresh flag reaches only DetailedCourseView through showCourseStructureWithSync; the
	 * other two views receive the structure alone.
	 */
	private void showCourseStructure(CourseStructure courseStructure, boolean refresh) {
		if (detailedCourseView != null) {
			detailedCourseView.showCourseStructureWithSync(courseStructure, refresh);
		} else if (coursewareView != null) {
			coursewareView.showCourseStructure(courseStructure);
		} else if (newDetailedCourseView != null) {
			newDetailedCourseView.showCourseStructure(courseStructure);
		}
	}

	/**
	 * CoursewareView is not in this chain, so a last-accessed result is dropped when it is the
	 * only view attached.
	 */
	private void showLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem) {
		if (detailedCourseView != null) {
			detailedCourseView.showLastAccessedItem(lastAccessedCourseItem);
		} else if (newDetailedCourseView != null) {
			newDetailedCourseView.showLastAccessedItem(lastAccessedCourseItem);
		}
	}

	/**
	 * Results go to GetLastAccessedCourseItemSubscriber, which shows the item on success and only
	 * logs failures; callApi is passed through unchanged to the use case.
	 */
	public void fetchLastAccessedCourseItem(String apiEndpoint, int courseId, int uid, boolean callApi) {
		getLastAccessedCourseItem.execute(new GetLastAccessedCourseItemSubscriber(),
				apiEndpoint, courseId, uid, callApi);
	}

	/**
	 * A new subscriber is created per call; success and failure are only logged, so no view
	 * changes after a save.
	 */
	public void saveLastAccessedCourseItem(String apiEndpoint, int courseId, String blockId, int uid) {
		setLastAccessedCourseItem.updateLastAccessedItem(new SetLastAccessedCourseItemSubscriber(),
				apiEndpoint, courseId, blockId, uid);
	}

	public void fetchCourseStructure(String apiEndpoint, int courseId, boolean refresh, int uid) {
		// A refresh skips showing the spinner, but the subscriber calls hideProgress in both
		// cases, so the view may be asked to hide a spinner it never showed.
		if (!refresh)
			showProgress();
		getSimplifiedCourseStructure.execute(new GetSimplifiedCourseStructureSubscriber(refresh),
				apiEndpoint, courseId, refresh, uid);
	}

	public void fetchCourseBlockProgress(String apiEndpoint, int courseId, int userId) {
		// Before requesting progress, the block-status use case is told to unsubscribePending; the
		// progress result then goes to GetCourseBlockProgressSubscriber.
		setCourseBlockStatusUseCase.unsubscribePending();
		getCourseProgressStatusUseCase.execute(new GetCourseBlockProgressSubscriber(),
				apiEndpoint, courseId, userId);
	}

	public void saveCourseBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockStatusParameter, int uid) {
		// The String result of a successful update reaches only BrowseContentView; errors are only
		// logged.
		setCourseBlockStatusUseCase.updateBlockStatus(new SetCourseBlockStatusSubscriber(), apiEndpoint, courseId,
				courseBlockStatusParameter, uid);
	}

	public void saveCourseStructure(int courseId, CourseStructure courseStructure, int uid) {
		// Both callbacks are empty, so the outcome of writing statuses for a whole structure is
		// reported to no view and no log.
		setCourseBlockStatusUseCase.updateBlockStatusForStructure(new SingleSubscriber<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {

			}

			@Override
			public void onError(Throwable error) {

			}
		}, courseId, courseStructure, uid);
	}

	/**
	 * Enroll User to Promotional Course.
	 *
	 * @param apiEndpoint         base URL of the course service
	 * @param courseId            courseId
	 * @param singleSubscriber    RxJava Single
	 * @param promotionCourseInfo Enroll User Info
	 */
	public void enrollPromotionalCourse(SingleSubscriber singleSubscriber,
										String apiEndpoint,
										int courseId,
										EnrollPromotionalCourseParameters promotionCourseInfo) {

		// The caller's own subscriber receives the result; no view or progress state of this
		// presenter is touched.
		enrollPromotionalCourse.execute(
				singleSubscriber, apiEndpoint, courseId, promotionCourseInfo);
	}

	/**
	 * Offline failures, as judged by EdDomainUtility.isOfflineException, get the dedicated offline
	 * view; other failures are turned into text by ErrorMessageFactory using the view's Context.
	 * Only DetailedCourseView and CoursewareView are handled, with DetailedCourseView preferred.
	 */
	private void showError(ErrorBundle errorBundle) {
		if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
			if (this.detailedCourseView != null) {
				detailedCourseView.showOfflineError();
			} else if (this.coursewareView != null) {
				coursewareView.showOfflineError();
			}
		} else {
			if (this.detailedCourseView != null) {
				String errorMessage = ErrorMessageFactory.create(detailedCourseView.getContext(),
						errorBundle.getException());
				this.detailedCourseView.showError(errorMessage);
			} else if (this.coursewareView != null) {
				String errorMessage = ErrorMessageFactory.create(coursewareView.getContext(),
						errorBundle.getException());
				this.coursewareView.showError(errorMessage);
			}
		}
	}

	/**
	 * Only logs, and only while EdDataConstant.enableLog is true.
	 */
	final class SetLastAccessedCourseItemSubscriber extends SingleSubscriber<LastAccessedCourseItem> {

		@Override
		public void onSuccess(LastAccessedCourseItem lastAccessedCourseItem) {
			if (EdDataConstant.enableLog)
				Timber.d("SetLastAccessedCourseItemSubscriber onSuccess");
		}

		@Override
		public void onError(Throwable throwable) {
			if (EdDataConstant.enableLog)
				Timber.d("SetLastAccessedCourseItemSubscriber onError ==>> " + throwable.getMessage());
		}
	}

	/**
	 * Failures are only logged, so no error or empty state is shown when the last-accessed item
	 * cannot be loaded.
	 */
	final class GetLastAccessedCourseItemSubscriber extends SingleSubscriber<LastAccessedCourseItem> {

		@Override
		public void onSuccess(LastAccessedCourseItem lastAccessedCourseItem) {
			if (EdDataConstant.enableLog)
				Timber.d("GetLastAccessedCourseItemSubscriber onSuccess");

			showLastAccessedCourseItem(lastAccessedCourseItem);
		}

		@Override
		public void onError(Throwable throwable) {
			if (EdDataConstant.enableLog)
				Timber.d("GetLastAccessedCourseItemSubscriber onError ==>> " + throwable.getMessage());
		}
	}

	@Instrumented
	final class GetSimplifiedCourseStructureSubscriber extends SingleSubscriber<CourseStructure> {

		/**
		 * Captured per request, so the flag used by showCourseStructure is the one passed to that
		 * fetchCourseStructure call, even if later calls use a different value.
		 */
		private boolean refresh;

		public GetSimplifiedCourseStructureSubscriber(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		public void onSuccess(CourseStructure courseStructure) {

			// Pretty-printing serializes the whole structure with Gson, and that work happens only
			// when logging is on.
			if (EdDataConstant.enableLog)
				Timber.d("GetSimplifiedCourseStructureSubscriber onSuccess ==>> " +
						new GsonBuilder().setPrettyPrinting().create().toJson(courseStructure));

			hideProgress();
			showCourseStructure(courseStructure, refresh);
		}

		@Override
		public void onError(Throwable throwable) {
			if (EdDataConstant.enableLog)
				Timber.d("GetSimplifiedCourseStructureSubscriber onError ==>> " + throwable.getMessage());

			hideProgress();
			showError(new DefaultErrorBundle((Exception) throwable));

			// showError has no branch for NewDetailedCourseView, so this empty state is the only
			// failure feedback that view gets.
			if (newDetailedCourseView != null) {
				newDetailedCourseView.showEmptyState();
			}
		}

	}

	/**
	 * NewDetailedCourseView takes precedence over BrowseContentView on success; failures are
	 * logged at error level only.
	 */
	class GetCourseBlockProgressSubscriber extends SingleSubscriber<CourseCompleted> {
		@Override
		public void onSuccess(CourseCompleted courseCompleted) {
			if (newDetailedCourseView != null) {
				newDetailedCourseView.showCourseCompleted(courseCompleted);
			} else if (browseContentView != null) {
				browseContentView.showCourseCompleted(courseCompleted);
			}
		}

		@Override
		public void onError(Throwable throwable) {
			if (EdDataConstant.enableLog)
				Timber.e("inside onError of GetCourseBlockProgressSubscriber() : " + throwable.getMessage());
		}
	}

	class SetCourseBlockStatusSubscriber extends SingleSubscriber<String> {

		@Override
		public void onSuccess(String message) {
			if (browseContentView != null) {
				browseContentView.showMessage(message);
			}
		}

		@Override
		public void onError(Throwable throwable) {
			if (EdDataConstant.enableLog)
				Timber.e("inside onError of SetCourseBlockStatusSubscriber : " + throwable.getMessage());
		}
	}

}
