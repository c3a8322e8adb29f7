package com.batch.android.debug.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.batch.android.R;
import com.batch.android.debug.OnMenuSelectedListener;

/**
 * Main debug fragment
 */
public class MainDebugFragment extends Fragment
{
    private OnMenuSelectedListener listener; // Callback from parent (activity)

    public static MainDebugFragment newInstance()
    {
        return new MainDebugFragment();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement OnMenuSelectedListener, otherwise attaching fails
        // straight away instead of at the first click.
        try
        {
            listener = (OnMenuSelectedListener) context;
        }
        catch (ClassCastException e)
        {
            // Rethrown with the context's name so the failure says which activity is missing the
            // interface.
            throw new ClassCastException(context.toString()
                    + " must implement OnMenuSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.com_batchsdk_main_debug_fragment, container, false);
        view.findViewById(R.id.main_debug_fragment_identifier).setOnClickListener(this::onIdentifierClick);
        view.findViewById(R.id.main_debug_fragment_user_data).setOnClickListener(this::onUserDataClick);
        view.findViewById(R.id.main_debug_fragment_local_campaign).setOnClickListener(this::onLocalCampaignClick);
        return view;
    }

    /**
     * Called when the identifier button is pressed
     *
     * @param view not used
     */
    private void onIdentifierClick(View view)
    {
        // Menu numbers 1, 2 and 3 must match what the listener expects; changing one here needs
        // the same change in the host.
        listener.onMenuSelected(1);
    }

    /**
     * Called when the user data button is pressed
     *
     * @param view not used
     */
    private void onUserDataClick(View view)
    {
        listener.onMenuSelected(2);
    }

    /**
     * Called when the local campaign button is pressed
     *
     * @param view not used
     */
    private void onLocalCampaignClick(View view)
    {
        listener.onMenuSelected(3);
    }
}
