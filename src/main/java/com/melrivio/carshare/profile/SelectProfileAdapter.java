/*
 * Turns a list of user profiles into selectable rows for SelectProfileActivity. Each bind fills in
 * the profile's title, an icon chosen by its type and its description. It then marks the row as
 * selected by comparing the profile id with the "CurrentProfileId" value in SdkPreferences. Row
 * clicks go to a ClickActionListener that holds both this adapter and the bound profile.
 */
package com.melrivio.carshare.profile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import java.util.List;

import app.core.SdkPreferences;
import app.core.ClickActionListener;
import app.core.AppUtils;

public class SelectProfileAdapter extends RecyclerView.Adapter {
    public SelectProfileActivity.ProfileSelectListener listener;
    /**
     * May be null. getItemCount then returns 0, so onBindViewHolder is never called with a null
     * list.
     */
    public List<VlgUserProfile> profiles;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_desc)
        public TextView mProfileDesc;

        @BindView(R.id.profile_icon)
        public ImageView mProfileIcon;

        @BindView(R.id.profile_name)
        public TextView mProfileName;

        @BindView(R.id.selector_check)
        public ImageView mSelectorCheck;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SelectProfileAdapter(List<VlgUserProfile> list, SelectProfileActivity.ProfileSelectListener profileSelectListener) {
        this.profiles = list;
        this.listener = profileSelectListener;
    }

    @Override
    public int getItemCount() {
        List<VlgUserProfile> list = this.profiles;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int i) {
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        VlgUserProfile vlgUserProfile = this.profiles.get(i);
        viewHolder.mProfileName.setText(AppUtils.getProfileTitleRes(vlgUserProfile));
        // The test is an exact, case-sensitive match on "Business". Every other type value gets
        // the second drawable.
        viewHolder.mProfileIcon.setImageResource(vlgUserProfile.getType().equals("Business") ? 2131230987 : 2131230993);
        TextView textView = viewHolder.mProfileDesc;
        textView.setText(AppUtils.getProfileDescription(textView.getContext(), vlgUserProfile));
        // The stored id is read again on every bind, so a changed selection shows up once the rows
        // are bound again.
        String string = SdkPreferences.preferences.getString("CurrentProfileId", null);
        // Without a stored selection the first profile is marked as selected
        if (TextUtils.isEmpty(string)) {
            viewHolder.mSelectorCheck.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        } else {
            // For example, with the stored id "p2" and rows for p1 and p2, only the second row
            // shows the check. If no profile matches, no row shows one.
            viewHolder.mSelectorCheck.setVisibility(string.equals(vlgUserProfile.getId()) ? View.VISIBLE : View.GONE);
        }
        // A new listener is attached on each bind, so a recycled holder always reports the profile
        // it currently shows.
        viewHolder.itemView.setOnClickListener(new ClickActionListener(this, vlgUserProfile));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent supplies the row's layout params. false leaves attaching the row to
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_profile, viewGroup, false));
    }
}
