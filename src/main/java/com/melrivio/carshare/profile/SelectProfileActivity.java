/*
 * Shows the current user's profiles for one service as a sorted vertical list. onCreate binds the
 * close button and the list, then keeps only the profiles that match the intent's "service_id"
 * extra and sorts them. It passes the result to SelectProfileAdapter together with a
 * TaskDispatcher2 built from this activity. When there is no current user or no service id, the
 * adapter receives null and shows an empty list. Closing the screen always plays a slide
 * animation.
 */
package com.melrivio.carshare.profile;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.core.BaseActivity;
import app.core.ProfileComparator;
import app.core.ProfileListDecoration;
import app.core.ProfileServicePredicate;
import app.core.TaskDispatcher2;
import app.core.UserDataClickListener;

public class SelectProfileActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;

    @BindView(R.id.closeBtn)
    public ImageView mCloseBtn;

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to come right after super.finish() so that the slide
        // animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_select_profile);
        // Binding has to come after setContentView. The binding class looks up closeBtn and
        // recycler in the decor view and throws if either one is missing.
        ButterKnife.bind(this, getWindow().getDecorView());
        VlgUser currentUser = MelrivioSdkManager.Api_Mgr.getCurrentUser();
        // The launching intent must carry an extras bundle. Only the "service_id" value inside
        // that bundle may be absent.
        String serviceId = getIntent().getExtras().getString("service_id");
        ArrayList profiles;
        if (currentUser != null && serviceId != null) {
            // Keep only the user's profiles that match the requested service
            FluentIterable iterable = FluentIterable.from(currentUser.getProfiles());
            ProfileServicePredicate predicate = new ProfileServicePredicate(serviceId, 0);
            Iterator iterator = iterable.filter(predicate).iterator();
            profiles = new ArrayList<>();
            while (iterator.hasNext()) {
                profiles.add(iterator.next());
            }
        } else {
            // Null rather than an empty list is passed on here. The adapter's getItemCount reports
            // zero items for null.
            profiles = null;
        }
        if (profiles != null) {
            // The sort runs after filtering, so adapter position 0 holds the first profile by
            // ProfileComparator.DEFAULT. The adapter marks that row as selected when no profile id
            // is stored.
            Collections.sort(profiles, ProfileComparator.DEFAULT);
        }
        mRecycler.addItemDecoration(new ProfileListDecoration(this));
        // Orientation 1 is LinearLayoutManager's vertical constant, and false keeps the order from
        // top to bottom.
        mRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        mRecycler.setAdapter(new SelectProfileAdapter(profiles, new TaskDispatcher2(this)));
        mCloseBtn.setOnClickListener(new UserDataClickListener(this));
    }

    public interface ProfileSelectListener {
    }
}
