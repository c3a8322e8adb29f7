/*
 * Displays the current user's identifier, attributes and tag collections on a debug screen.
 * onCreateView inflates the layout and keeps the three views. onActivityCreated then sets the
 * identifier directly and starts two asynchronous fetches through Batch.User, whose listeners fill
 * the list adapters. Each adapter is created once per fragment and then reused: a later refresh
 * empties it and binds it again before fetching.
 */
package com.batch.android.debug.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.batch.android.Batch;
import com.batch.android.BatchAttributesFetchListener;
import com.batch.android.BatchTagCollectionsFetchListener;
import com.batch.android.BatchUserAttribute;
import com.batch.android.R;
import com.batch.android.debug.adapter.CollectionAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * "User Data" menu of the debug view
 */
public class UserDataFragment extends Fragment {

    private TextView userIdView;
    private ListView attributeList;
    private ArrayAdapter<String> attributeAdapter;
    private ListView collectionList;
    private CollectionAdapter collectionAdapter;

    public static UserDataFragment newInstance() {
        return new UserDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.com_batchsdk_user_data_debug_fragment, container, false);

        userIdView = view.findViewById(R.id.user_data_debug_fragment_user_id);

        attributeList = view.findViewById(R.id.user_data_debug_fragment_attribute_list);

        collectionList = view.findViewById(R.id.user_data_debug_fragment_collection_list);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null identifier shows the placeholder string rather than leaving the text empty.
        String userId = Batch.User.getIdentifier(getContext());

        if (userId == null) {
            userIdView.setText(R.string.debug_view_empty);
        } else {
            userIdView.setText(userId);
        }

        // Both refreshes use the list views found in onCreateView, so they can only run after the
        // view exists.
        refreshAttributes();

        refreshCollections();
    }

    /**
     * Refresh attributes list
     */
    private void refreshAttributes() {
        // The first call creates the adapter. Later calls empty the existing one so rows from an
        // earlier fetch are not mixed with the new results.
        if (attributeAdapter == null) {
            attributeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1);
        } else {
            attributeAdapter.clear();
            attributeAdapter.notifyDataSetChanged();
        }

        attributeList.setAdapter(attributeAdapter);

        Batch.User.fetchAttributes(getContext(), new BatchAttributesFetchListener() {
            @Override
            public void onError() {
                // On error the list is emptied rather than left showing earlier data.
                attributeAdapter.clear();
                attributeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Map<String, BatchUserAttribute> attributes) {
                // Turning off automatic notification stops each add from redrawing the list. The
                // single notifyDataSetChanged after the loop redraws it once and sets the flag
                // back to true.
                attributeAdapter.setNotifyOnChange(false);

                // Rows appear in the iteration order of the returned map.
                for (Map.Entry<String, BatchUserAttribute> attribute : attributes.entrySet()) {
                    // Each row reads "key: value", so an attribute "age" holding 30 becomes "age:
                    // 30".
                    attributeAdapter.add((attribute.getKey() + ": " + formatValue(attribute.getValue())));
                }

                attributeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refresh collection list
     */
    private void refreshCollections() {
        if (collectionAdapter == null) {
            collectionAdapter = new CollectionAdapter(getContext());
        } else {
            collectionAdapter.clearCollections();
            collectionAdapter.notifyDataSetChanged();
        }

        collectionList.setAdapter(collectionAdapter);

        Batch.User.fetchTagCollections(getContext(), new BatchTagCollectionsFetchListener() {
            @Override
            public void onError() {
                collectionAdapter.clearCollections();
                collectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Map<String, Set<String>> tagCollections) {
                for (Map.Entry<String, Set<String>> entry : tagCollections.entrySet()) {
                    // Collection names get a "t." prefix, so a collection "interests" is listed as
                    // "t.interests".
                    collectionAdapter.addCollection("t." + entry.getKey(), entry.getValue());
                }

                collectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Format an {@link BatchUserAttribute} to display in the list as text
     *
     * @param attribute attribute
     * @return string
     */
    private String formatValue(BatchUserAttribute attribute) {
        // Dates use the pattern from the debug_date_format resource with Locale.US, so the output
        // does not change with the device language. Every other type falls back to its value's
        // toString.
        if (attribute.type == BatchUserAttribute.Type.DATE) {
            SimpleDateFormat format = new SimpleDateFormat(getString(R.string.debug_date_format), Locale.US);

            return format.format(attribute.getDateValue());
        } else {
            return attribute.value.toString();
        }
    }
}
