/*
 * Fills one onboarding page from resources found by name, using the zero-based "position"
 * argument. onCreateView inflates and binds the views. onViewCreated derives the one-based page
 * number and loads a drawable named from it through Glide. It then fetches title, text and URL
 * strings whose names use the same number, and hides each view whose resource is missing or empty.
 * Glide requests are signed with a key cached per package name in SignatureCache, so cached images
 * follow the installed version code.
 */
package com.melrivio.carshare.onBoarding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.bumptech.glide.RequestBuilder;

import java.util.UUID;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import app.core.ScrollRunnable;
import app.core.SignatureCache;
import com.bumptech.glide.load.Key;
import app.core.StringBuilders;
import app.core.StringFormatter;
import app.core.UrlClickListener;

public class OnBoardingItemFragment extends Fragment {
    public static final int INITIAL_POSITION;

    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.text)
    public TextView mText;
    @BindView(R.id.url_text)
    public TextView mUrlText;
    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.container)
    public ScrollView mContainer;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_item, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If no arguments are passed, the item cannot be displayed.
        if (getArguments() == null) {
            return;
        }

        int position = getArguments().getInt("position");
        // Posting defers ScrollRunnable until the container's message queue runs it, after this
        // setup has finished.
        mContainer.post(new ScrollRunnable(this));

        // Set up the image or hide it.
        int pageNumber = position + 1;
        // getIdentifier returns 0 when no resource has the name, which is why each check below
        // tests for a value above 0. For example, position 2 gives page 3 and the name
        // img_onboarding_3.
        int imageId = getResources().getIdentifier(StringBuilders.newBuilder("img_onboarding_").append(pageNumber).toString(), "drawable", getContext().getPackageName());
        if (imageId > 0) {
            RequestManager requestManager = Glide.with(mImage);
            Integer model = imageId;
            RequestBuilder builder = requestManager.asDrawable();
            // The resource id is passed as a boxed Integer so Glide loads it as a resource-id
            // model.
            builder.load((Object) model);
            // Signature keyed on the package's version code, cached per package name
            Context context = mImage.getContext();
            String packageName = context.getPackageName();
            Key key = SignatureCache.PACKAGE_KEYS.get(packageName);
            // The key is built once per package name and then reused from the cache.
            if (key == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    context.getPackageName();
                    packageInfo = null;
                }
                // If the package info cannot be read, a random UUID stands in as the version, so
                // that signature matches no earlier cache entry.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                key = new ObjectKey(version);
                // If another key was stored for this package after the get above, putIfAbsent
                // returns it and that stored key is used instead of the new one.
                Key existing = SignatureCache.PACKAGE_KEYS.putIfAbsent(packageName, key);
                if (existing != null) {
                    key = existing;
                }
            }
            builder.apply(new RequestOptions().signature(key)).into(mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }

        // Set up the title text or hide it.
        int titleId = getResources().getIdentifier(StringFormatter.format("OnBoarding.title.", pageNumber), "string", getContext().getPackageName());
        // The string named from the prefix and page number must exist and be non-empty, or the
        // title view is hidden.
        if (titleId > 0 && !TextUtils.isEmpty(getString(titleId))) {
            mTitleText.setText(titleId);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        // Set up the text or hide it.
        int textId = getResources().getIdentifier(StringFormatter.format("OnBoarding.text.", pageNumber), "string", getContext().getPackageName());
        // Same rule as the title, applied to the body text.
        if (textId > 0 && !TextUtils.isEmpty(getString(textId))) {
            mText.setText(textId);
        } else {
            mText.setVisibility(View.GONE);
        }

        // Set up the url text or hide it.
        int urlId = getResources().getIdentifier(StringFormatter.format("OnBoarding.URL.", pageNumber), "string", getContext().getPackageName());
        if (urlId > 0 && !TextUtils.isEmpty(getString(urlId))) {
            // Only the click target is set here, so the view keeps its layout text.
            // UrlClickListener gets the URL string's resource id, not the string itself.
            mUrlText.setOnClickListener(new UrlClickListener(this, urlId));
        } else {
            mUrlText.setVisibility(View.GONE);
        }
    }
}
