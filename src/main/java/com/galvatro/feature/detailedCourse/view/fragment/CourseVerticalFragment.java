/*
 * Lists the vertical sections of a course sequential in a RecyclerView and forwards the content
 * items of a chosen section to the host activity. In onCreate, a host that implements
 * CourseContentItemFragmentListener supplies the user, and later the sequential. onActivityCreated
 * injects the download service and then loads the verticals. When the course has a single vertical
 * and the user's host name is not a special domain, its content is opened automatically. Adapter
 * events come back through adapterListener, which flattens the verticals into content items and
 * passes them, with a chosen id, to the host.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.view.adapter.CourseVerticalAdapter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Fragment that displays the vertical sections and their assigned contents (modules and videos)
 * belonging to a course.
 */
public class CourseVerticalFragment extends BaseFragment {

    @BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.content_item_list) RecyclerView mContentItemRecyclerView;

    /**
     * The hosting activity, stored in onCreate and used for the layout manager, the adapter,
     * network checks and the snackbar.
     */
    private Context context;
    private CourseSequential sequential;
    private CourseContentItemFragmentListener listener;
    private User user;

    private Unbinder unbinder;

    @Inject
    DownloadManagerService mDownloadManagerService;

    public static CourseVerticalFragment newInstance() {
        return new CourseVerticalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // A host that does not implement the listener leaves listener and user null; loading and
        // dispatching then do nothing.
        if (context instanceof CourseContentItemFragmentListener) {
            listener = (CourseContentItemFragmentListener) context;
        }

        if(listener != null){
            user = listener.getUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_content_item_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection runs first so that mDownloadManagerService is set before the adapter can ask
        // for it through adapterListener. Views already exist, because onCreateView runs before
        // this callback.
        inject();
        loadVerticals();
    }

    public void inject() {
        // Without a CourseComponent no injection happens, and mDownloadManagerService stays null.
        if(getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).inject(this);
        }
    }

    private void loadVerticals() {
        if(listener != null) {
            sequential = listener.getSequential();
            // A null sequential shows nothing, and the RecyclerView gets no adapter.
            if (sequential != null) {
                showVerticals(sequential.verticals);
            }
        }
    }

    /**
     * Shows all the sections belonging to a course.
     *
     * @param verticals sections belonging to a course
     */
    public void showVerticals(List<CourseVertical> verticals) {
        // Each call creates a new layout manager and adapter, which replace whatever the list
        // showed before.
        mContentItemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseVerticalAdapter adapter =
            new CourseVerticalAdapter(context, verticals);
        adapter.setListener(adapterListener);
        mContentItemRecyclerView.setAdapter(adapter);
        // check if loading from special domain if so then skip loading content
        if (user != null && !PresentationUtility.isSpecialDomainName(user.organizationHostName)) {
            // Reached only when the user is known and its organizationHostName is not a special
            // domain; a null user skips automatic opening.
            handleSingleVertical(verticals);
        }
    }

    /**
     * Checks if the course contains only one section then automatically loads the module
     * or video content items as well.
     *
     * @param verticals all vertical sections of the course
     */
    private void handleSingleVertical(List<CourseVertical> verticals) {
        try {
            // Only a course with exactly one vertical is opened automatically; zero or several
            // verticals leave the choice to the user.
            if (verticals != null && verticals.size() == 1) {
                // Only the first content item of the single vertical decides the path. Example: if
                // that item has two pdfs, items are flattened with false and the item's own id is
                // dispatched. Otherwise, when online, items are flattened with true and the
                // vertical id is dispatched. Offline with no pdfs, nothing is dispatched.
                if (verticals.get(0).contentItems != null && verticals.get(0).contentItems.size() > 0
                    && verticals.get(0).contentItems.get(0).pdfs != null && verticals.get(0).contentItems.get(0).pdfs.size() > 0) {

                    List<CourseContentItem> contentItem = CourseEntityDataMapper.flattenContentItems(verticals, false);
                    dispatchContentItems(verticals.get(0).contentItems.get(0).id, contentItem);

                } else if (SystemUtil.isInternetAvailable(context)) {

                    List<CourseContentItem> contentItem = CourseEntityDataMapper.flattenContentItems(verticals, true);
                    dispatchContentItems(verticals.get(0).id, contentItem);
                }
            }

        } catch (Exception e) {
            // Any failure while checking or flattening is swallowed so that showing the list goes
            // on; it is logged only when EdDataConstant.enableLog is set.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleOnlyOneCourseVertical ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Forwards the received vertical selected event.
     *
     * @param contentItemId id of the content item when the item contains a module otherwise vertical id
     * @param contentItems list of content items belonging to the vertical section.
     */
    private void dispatchContentItems(String contentItemId, List<CourseContentItem> contentItems) {
        // Without a host listener the items are dropped.
        if(listener != null) {
            listener.onContentItemsLoaded(contentItemId, contentItems);
        }
    }

    /**
     * Shows the no internet snackbar
     */
    public void showSnackBar() {
        // Organization id 0 is passed when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId  : 0);
    }

    /**
     * Receives events from CourseVerticalAdapter and answers its queries with this fragment's
     * user, download service and host.
     */
    CourseVerticalAdapter.CourseVerticalAdapterListener adapterListener = new CourseVerticalAdapter.CourseVerticalAdapterListener() {

        @Override
        public void onItemsSelected(String contentItemId, List<CourseContentItem> contentItems) {
            // Get sequentials
            CourseSequential sequential = listener.getSequential();
            // Items are forwarded only while the host still has a sequential with verticals; the
            // verticals themselves are not used here.
            if (sequential != null) {
                if (sequential.verticals != null) {
                    dispatchContentItems(contentItemId, contentItems);
                }
            }
        }

        @Override
        public void onVerticalSelected(CourseVertical selectedVertical, List<CourseVertical> verticals) {
            // Same split as handleSingleVertical, but for the tapped vertical and with no network
            // check. If its first item has pdfs, that item's id is dispatched; otherwise the
            // vertical id is dispatched. In both cases the flattening covers all verticals, not
            // just the selected one.
            if(hasPdfs(selectedVertical)) {
                List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(verticals, false);
                // On the pdf path nothing is dispatched when flattening yields no items or the
                // selected vertical has no first item id.
                if(contentItems != null && contentItems.size() > 0){
                    String contentFragmentId = getFirstContentItemId(selectedVertical);
                    if(contentFragmentId != null) {
                        dispatchContentItems(contentFragmentId, contentItems);
                    }
                }
            } else {
                List<CourseContentItem> contentItems = CourseEntityDataMapper.flattenContentItems(verticals, true);
                dispatchContentItems(selectedVertical.id, contentItems);
            }
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public DownloadManagerService getDownloadService() {
            return mDownloadManagerService;
        }

        @Override
        public int getDownloadSlots() {
            return listener.getCourseId();
        }

        @Override
        public void onNetworkUnavailable() {
            showSnackBar();
        }

        @Override
        public void downloadItem(Context context, int maxAllowedSlots, CourseContentItem contentItem,
            SingleSubscriber singleSubscriber) {
            listener.openContentItem(context, maxAllowedSlots, contentItem, singleSubscriber);
        }
    };

    /**
     * Looks only at the first content item. A vertical whose first item has at least one pdf
     * returns true even if later items have none; a null or empty vertical returns false.
     */
    public boolean hasPdfs(CourseVertical vertical) {
        if(vertical != null && vertical.contentItems != null && vertical.contentItems.size() > 0) {
            List<CourseContentItem> courseContentItems = vertical.contentItems;
            CourseContentItem item = courseContentItems.get(0);
            if (item.pdfs != null && item.pdfs.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the first content item, or null for a null vertical or one with no items.
     */
    public String getFirstContentItemId(CourseVertical vertical) {
        if(vertical != null && vertical.contentItems != null && vertical.contentItems.size() > 0){
            List<CourseContentItem> courseContentItems = vertical.contentItems;
            return courseContentItems.get(0).id;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null only if onCreateView did not get as far as binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Interface for supported listener events by the {@link CourseVerticalFragment}
     */
    public interface CourseContentItemFragmentListener {
        int getContentId();

        /**
         * Returns a {@link CourseSequential} object
         *
         * @return a {@link CourseSequential}
         */
        CourseSequential getSequential();
        int getCourseId();

        User getUser();

        /**
         * Forwards the content items (modules or videos) of a particular vertical section
         *
         * @param contentId         id of a vertical section when modules are the only type of items
         *                          or id of the content item
         * @param courseContentItemList list of content items (video or module list)
         */
        void onContentItemsLoaded(String contentId, List<CourseContentItem> courseContentItemList);

        void openContentItem(Context context, int maxAllowedSlots, CourseContentItem contentItem,
            SingleSubscriber singleSubscriber);
    }
}
