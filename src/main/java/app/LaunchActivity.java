/*
 * Entry activity that forwards to MainActivity with the same link data and then closes itself.
 */
package app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.global.DeepLinkManager;
import app.injection.ApplicationModule;

import javax.inject.Inject;

/**
 * The fleet program's launcher: hands over to MainActivity, passing on the link it was opened
 * with.
 */
public class LaunchActivity extends AppCompatActivity {

    @Inject protected DeepLinkManager deeplinkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationModule.getComponent().inject(this);

        Intent main = new Intent(this, MainActivity.class);
        // Copies the launch link's data onto the MainActivity intent; the data is null when the
        // app is opened without a link.
        main.setData(getIntent().getData());
        // The deep-link manager may add more to the intent before it starts.
        deeplinkManager.attachDeepLink(main);
        startActivity(main);
        // Finishing right away keeps this activity out of the back stack.
        finish();
    }
}
