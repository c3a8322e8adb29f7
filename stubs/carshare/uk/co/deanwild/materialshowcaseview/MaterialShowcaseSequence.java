// Stand-in for MaterialShowcaseView (com.github.deano2390:MaterialShowcaseView), which is not served here: shows its
// views one after the other, each once the previous one is dismissed. With a sequence id, the position reached is
// remembered in the library's preferences file, so a later start goes on from there, and a finished sequence does
// not start again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence {
    private static final int FINISHED = -1;

    private final Activity activity;
    private final Queue<MaterialShowcaseView> queue = new LinkedList<>();
    private String sequenceId;
    private int position;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this(activity);
        singleUse(sequenceId);
    }

    public MaterialShowcaseSequence singleUse(String sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        queue.add(view);
        return this;
    }

    public boolean hasFired() {
        return sequenceId != null && status() == FINISHED;
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(MaterialShowcaseView.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private int status() {
        return preferences().getInt("status_" + sequenceId, 0);
    }

    public void start() {
        if (sequenceId != null) {
            if (status() == FINISHED) {
                return;
            }
            position = status();
            for (int i = 0; i < position && !queue.isEmpty(); i++) {
                queue.poll();
            }
        }
        showNext();
    }

    private void showNext() {
        MaterialShowcaseView next = queue.poll();
        if (next == null) {
            if (sequenceId != null) {
                preferences().edit().putInt("status_" + sequenceId, FINISHED).apply();
            }
            return;
        }
        next.onDismissed = new Runnable() {
            @Override
            public void run() {
                position++;
                if (sequenceId != null) {
                    preferences().edit().putInt("status_" + sequenceId, position).apply();
                }
                showNext();
            }
        };
        // A view already shown once (single-use) is skipped like a dismissed one.
        if (!activity.isFinishing() && !next.show(activity)) {
            next.onDismissed.run();
        }
    }
}
