/*
 * Shows a list of skills passport items in a RecyclerView, one card per item, and reports card,
 * edit and credential link taps to a listener. Callers fill the list with replaceItems, clear,
 * removeItemById or updateOrAddItem, each of which notifies the RecyclerView of the change.
 * bindItem then lays out each card from the item's fields, hiding any row whose text is empty. The
 * context decides layout: inside SkillsPassportActivity or EditProfileActivity cards keep their
 * layout sizes and show descriptions, elsewhere they get a fixed size with a one-line name. Image
 * loading and every click callback depend on setListener having been called; without a listener
 * those taps do nothing, except the badge-image tap.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkillsPassportAdapter extends RecyclerView.Adapter {

    /**
     * Created empty in the constructor and replaced in place, never reassigned, so existing
     * references stay valid.
     */
    private List<SkillsPassportItem> items;
    private final LayoutInflater layoutInflater;
    private SkillsPassportAdapterListener listener;
    private boolean fromProfileScreen;
    private boolean editable;
    private Context context;

    public SkillsPassportAdapter(Context context, boolean editable) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fixed at construction; true only when the adapter lives in one of the two
        // profile-related activities.
        this.fromProfileScreen = context instanceof SkillsPassportActivity || context instanceof EditProfileActivity;
        items = new ArrayList<>();
        // When true each card shows an edit icon that leads to onEditClick.
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        // Counts 0 if the list is null, though the constructor always creates it.
        return items != null ? items.size() : 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SkillsPassportViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the RecyclerView only reuses a holder for the
        // same position; onCreateViewHolder ignores the value.
        return position;
    }

    @NonNull
    public SkillsPassportViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = layoutInflater.inflate(R.layout.skills_passport_item, parent, false);
        return new SkillsPassportViewHolder(view);
    }

    public void bindItem(@NonNull SkillsPassportViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if position is outside the list.
        final SkillsPassportItem item = items.get(position);

        // Outside profile screens the card gets the fixed width and height dimensions, plus
        // margins on top, right and bottom and a small right padding.
        if (!fromProfileScreen) {
            ConstraintLayout.LayoutParams skillPassportItemContainerCLParams = new ConstraintLayout.LayoutParams(holder.mLayoutWidth,
                    holder.mLayoutHeight);
            holder.mSkillsPassportItemContainerCL.setLayoutParams(skillPassportItemContainerCLParams);

            ConstraintLayout.LayoutParams skillPassportCVParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            skillPassportCVParams.setMargins(0,holder.mMargin10dp, holder.mMargin10dp, holder.mMargin10dp);
            holder.mSkillPassportCV.setLayoutParams(skillPassportCVParams);
            holder.mSkillPassportCV.setPadding(0 ,0 ,holder.mPadding4dp,0);
        }

        // skill name
        holder.mSkillName.setText(item.name);
        if (!fromProfileScreen) {
            holder.mSkillName.setMaxLines(1);
        }

        // A badge image is shown only when the first credential has a non-null url; the default
        // badge is used otherwise.
        if (item.credential != null && item.credential.size() > 0 && item.credential.get(0).url != null) {
            holder.mBlurThumbnail.setVisibility(View.VISIBLE);
            // With no listener yet, no image load starts because the current user comes from the
            // listener.
            if (listener != null) {
                ImageUtil.getInstance().loadAvatarImages(context, item.credential.get(0).url, holder.mSkillPassportBadgeIcon, false,
                        holder.mBlurThumbnail,  true, listener.getCurrentUser());
            }
            holder.mSkillPassportBadgeIcon.setOnClickListener(view -> onCredentialClick(item, view));
        } else {
            holder.mBlurThumbnail.setVisibility(View.GONE);
            ImageUtil.getInstance().loadResourceImage(context, R.drawable.skill_passport_default_badge, holder.mSkillPassportBadgeIcon, false);
            // Clears the tap handler so a reused holder does not open a previous item's credential
            // image.
            holder.mSkillPassportBadgeIcon.setOnClickListener(null);
        }

        //skill description
        if (PresentationUtility.hasText(item.description) && fromProfileScreen) {
            holder.mSkillDescription.setVisibility(View.VISIBLE);
            holder.mSkillDescription.setText(item.description);
        } else {
            holder.mSkillDescription.setVisibility(View.GONE);
        }

        // skill level
        if (PresentationUtility.hasText(item.skillLevel)) {
            holder.mSkillLevelGroup.setVisibility(View.VISIBLE);
            holder.mLevelLabel.setText(holder.mLevelLabelStr);
            holder.mLevelValue.setText(item.skillLevel);
        } else {
            holder.mSkillLevelGroup.setVisibility(View.GONE);
        }

        //skill experience
        if (PresentationUtility.hasText(item.experience)) {
            holder.mSkillExperienceGroup.setVisibility(View.VISIBLE);
            holder.mExperienceLabel.setText(holder.mExperienceLabelStr);
            holder.mExperienceValue.setText(item.experience);
        } else {
            holder.mSkillExperienceGroup.setVisibility(View.GONE);
        }

        // skill expiry
        if (PresentationUtility.hasText(item.expiry)) {
            holder.mSkillExpiryGroup.setVisibility(View.VISIBLE);
            holder.mExpiryLabel.setText(holder.mExpiryLabelStr);
            holder.mExpiryValue.setText(item.expiry);
        } else {
            holder.mSkillExpiryGroup.setVisibility(View.GONE);
        }

        // skill credential name
        if (PresentationUtility.hasText(item.credentialName)) {
            holder.mSkillCredentialNameGroup.setVisibility(View.VISIBLE);
            holder.mCredentialNameLabel.setText(holder.mCredentialNameLabelStr);
            holder.mCredentialNameValue.setText(item.credentialName);
        } else {
            holder.mSkillCredentialNameGroup.setVisibility(View.GONE);
        }

        // credential url
        if (PresentationUtility.hasText(item.credentialUrl)) {
            holder.mCredentialUrl.setVisibility(View.VISIBLE);
            holder.mCredentialUrl.setText(item.credentialUrl);
            // The click reports the item's credentialUrl and name through the listener.
            holder.mCredentialUrl.setOnClickListener(view -> onCredentialUrlClick(item, view));
        } else {
            holder.mCredentialUrl.setVisibility(View.GONE);
        }


        if (editable) {
            holder.mSkillPassportEdit.setVisibility(View.VISIBLE);
            // Raises the edit icon by the 4dp padding value so it draws above neighbouring views.
            ViewCompat.setElevation(holder.mSkillPassportEdit,holder.mPadding4dp);
            holder.mSkillPassportEdit.setOnClickListener(view -> onEditClick(item, view));
        } else {
            holder.mSkillPassportEdit.setVisibility(View.GONE);
        }

        if (holder.mSkillPassportCV != null) {
            holder.mSkillPassportCV.setOnClickListener(view -> onCardClick(view));
        }
    }

    private void onCredentialClick(final SkillsPassportItem item, @SuppressWarnings("unused") View view) {
        // Only reachable when the first credential url was non-null at bind time, so get(0) has an
        // element.
        ImageUtil.getInstance().showProfileImage(context, item.credential.get(0).url, item.name, null, true,false);
    }

    private void onCredentialUrlClick(final SkillsPassportItem item, @SuppressWarnings("unused") View view) {
        if (listener != null) {
            listener.onOpenCredentialUrl(item.credentialUrl, item.name);
        }
    }

    private void onEditClick(final SkillsPassportItem item, @SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }
        // When there is no network the listener is told editing is unavailable, rather than
        // receiving the item.
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onEditDisabled();
        } else {
            listener.onEditItem(item);
        }
    }

    private void onCardClick(@SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }
        listener.onCardClicked();
    }

    public void clear(){
        // The list is emptied in place and every item is rebound.
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(List<SkillsPassportItem> newItems){
        // A null list is ignored, leaving the current items; an empty list clears them.
        if(newItems!=null){
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setListener(SkillsPassportAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Receives user actions from the cards and supplies the current user for image loading.
     */
    public interface SkillsPassportAdapterListener {

        void onOpenCredentialUrl(String url, String title);

        void onEditItem(SkillsPassportItem item);

        void onEditDisabled();

        void onCardClicked();

        User getCurrentUser();
    }

    /**
     * Removes the first item whose id matches and animates just that row; unknown ids do nothing.
     */
    public void removeItemById(int id) {
        if (items != null) {
            int idx = -1;

            Iterator<SkillsPassportItem> itemIterator = items.iterator();
            SkillsPassportItem target = null;
            while (itemIterator.hasNext()) {
                // idx starts at -1 and is raised before each element is read, so it ends on the
                // match's index, e.g. ids [5, 7, 9] and id 7 give idx 1.
                idx++;
                SkillsPassportItem item = itemIterator.next();
                if (item.id == id) {
                    target = item;
                    break;
                }
            }
            if (target != null) {
                // Removes by object identity, which is the element just found.
                items.remove(target);
                notifyItemRemoved(idx);
            }
        }
    }

    /**
     * Replaces an item with the same positive id at its current position, or appends an item whose
     * id is zero or negative.
     */
    public void updateOrAddItem(SkillsPassportItem item) {
        if (items == null || item == null) {
            return;
        }

        if (item.id > 0) {
            int idx = -1;

            Iterator<SkillsPassportItem> itemIterator = items.iterator();
            SkillsPassportItem target = null;
            while (itemIterator.hasNext()) {
                idx++;
                SkillsPassportItem oldItem = itemIterator.next();
                if (oldItem.id == item.id) {
                    target = oldItem;
                    break;
                }
            }
            // A positive id with no matching item changes nothing, so it is not appended.
            if (target != null) {
                items.set(idx, item);
                notifyItemChanged(idx);
            }
        } else {
            // Appends at the end and rebinds all rows rather than animating a single insert.
            items.add(items.size(), item);
            notifyDataSetChanged();
        }
    }

    /**
     * Field names and resource ids here must match the ones looked up by the binding class.
     */
    static class SkillsPassportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.skill_passport_badge_icon)
        AppCompatImageView mSkillPassportBadgeIcon;

        @BindView(R.id.blur_thumbnail)
        AppCompatImageView mBlurThumbnail;

        @BindView(R.id.tv_skill_name)
        AppCompatTextView mSkillName;

        @BindView(R.id.skills_passport_item_container_cl)
        ConstraintLayout mSkillsPassportItemContainerCL;

        @BindView(R.id.tv_skill_description)
        AppCompatTextView mSkillDescription;

        @BindView(R.id.tv_skill_level_label)
        AppCompatTextView mLevelLabel;

        @BindView(R.id.tv_skill_level_value)
        AppCompatTextView mLevelValue;

        @BindView(R.id.tv_skill_experience_label)
        AppCompatTextView mExperienceLabel;

        @BindView(R.id.tv_skill_experience_value)
        AppCompatTextView mExperienceValue;

        @BindView(R.id.tv_skill_expiry_label)
        AppCompatTextView mExpiryLabel;

        @BindView(R.id.tv_skill_expiry_value)
        AppCompatTextView mExpiryValue;

        @BindView(R.id.skill_passport_edit_icon)
        AppCompatImageView mSkillPassportEdit;

        @BindView(R.id.tv_skill_credential_name_label)
        AppCompatTextView mCredentialNameLabel;

        @BindView(R.id.tv_skill_credential_name_value)
        AppCompatTextView mCredentialNameValue;

        @BindView(R.id.tv_skill_credential_url)
        AppCompatTextView mCredentialUrl;

        @BindView(R.id.skill_level_group)
        Group mSkillLevelGroup;

        @BindView(R.id.skill_experience_group)
        Group mSkillExperienceGroup;

        @BindView(R.id.skill_expiry_group)
        Group mSkillExpiryGroup;

        @BindView(R.id.skill_credential_name_group)
        Group mSkillCredentialNameGroup;

        @BindView(R.id.skill_passport_container_cv)
        CardView mSkillPassportCV;

        @BindString(R.string.skill_level_label)
        String mLevelLabelStr;

        @BindString(R.string.skill_cred_name_label)
        String mCredentialNameLabelStr;

        @BindString(R.string.skill_expiry_label)
        String mExpiryLabelStr;

        @BindString(R.string.skill_experience_label)
        String mExperienceLabelStr;

        @BindDimen(R.dimen.dimen_4dp)
        int mPadding4dp;

        @BindDimen(R.dimen.dimen_10dp)
        int mMargin10dp;

        @BindDimen(R.dimen.dimen_170dp)
        int mLayoutHeight;

        @BindDimen(R.dimen.dimen_310dp)
        int mLayoutWidth;

        public SkillsPassportViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; the views must exist in skills_passport_item or binding
            // throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
