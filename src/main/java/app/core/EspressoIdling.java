/*
 * Holds one shared counting idling resource for Espresso tests; decrement lowers its busy counter.
 */
package app.core;

import androidx.test.espresso.idling.CountingIdlingResource;

public class EspressoIdling {
    public static CountingIdlingResource idlingResource =
            new CountingIdlingResource("my_idling_resource");

    public static void decrement() {
        idlingResource.decrement();
    }
}
