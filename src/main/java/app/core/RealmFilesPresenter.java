/*
 * Presenter that lists Realm files from the app's private files directory and opens a chosen one.
 * loadFiles scans that directory and delivers the list through the lister's owner to showFiles,
 * which forwards it to the attached view. openRealm stores the chosen configuration in DataHolder
 * under "config", checks that the file opens, and then starts the models screen. Failures are
 * shown on the view as error text.
 */
package app.core;

import android.content.Context;
import android.text.format.Formatter;

import de.selrozo.realmbrowser.R;
import de.selrozo.realmbrowser.models.view.ModelsActivity;

import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealmFilesPresenter extends BasePresenter implements FilesPresenter {
    /**
     * Gets this presenter at construction; loadFiles casts the lister's owner back to
     * FilesPresenter to deliver its results.
     */
    public final RealmFileLister fileLister = new RealmFileLister(this);

    public RealmFilesPresenter() {
        super(1);
    }

    @Override
    public void loadFiles(Context context) {
        RealmFileLister lister = this.fileLister;
        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // list empty.
        File[] files = new File(context.getApplicationInfo().dataDir, "files").listFiles();
        ArrayList<RealmFile> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // only files with an extension that is not on the ignored list are shown
                boolean include;
                // An index above 0 needs a dot after the first character, so "data.realm" is
                // checked with extension ".realm", while ".hidden" and "notes" are left out.
                if (name.lastIndexOf(".") > 0) {
                    List<String> ignored = RealmFileLister.ignoredExtensions;
                    String extension = name.substring(name.lastIndexOf("."));
                    include = !ignored.contains(extension);
                } else {
                    include = false;
                }
                if (include) {
                    // The size is kept both as short display text and as a raw byte count.
                    list.add(new RealmFile(name, Formatter.formatShortFileSize(context, file.length()), file.length()));
                }
            }
        }
        ((FilesPresenter) lister.owner).showFiles(list);
    }

    @Override
    public void showFiles(ArrayList<RealmFile> files) {
        // Results that arrive after the view detaches are dropped.
        if (isViewAttached()) {
            ((RealmFilesView) getView()).showFiles(files);
        }
    }

    @Override
    public void attachView(MvpView mvpView) {
        super.attachView((RealmFilesView) mvpView);
    }

    @Override
    public void openRealm(RealmFile realmFile) {
        try {
            io.realm.RealmConfiguration.Builder builder = new io.realm.RealmConfiguration.Builder();
            builder.name(realmFile.name);
            io.realm.RealmConfiguration realmConfiguration = builder.build();
            DataHolder.instance.save("config", realmConfiguration);
            // Opening the instance and closing it at once checks that the file opens before the
            // next screen starts; on failure the navigation is skipped.
            io.realm.Realm.getInstance(realmConfiguration).close();
            if (isViewAttached()) {
                ((RealmFilesView) getView()).getContext().startActivity(ModelsActivity.A(((RealmFilesView) getView()).getContext()));
            }
        } catch (RealmMigrationNeededException e) {
            // The migration and file errors are caught before the general Exception, so each gets
            // its own message after the common open-error prefix.
            if (isViewAttached()) {
                ((RealmFilesView) getView()).showError(String.format("%s %s", ((RealmFilesView) getView()).getContext().getString(R.string.realm_browser_open_error), ((RealmFilesView) getView()).getContext().getString(R.string.realm_browser_error_migration)));
            }
        } catch (RealmFileException e2) {
            // File errors append the exception's own message.
            if (isViewAttached()) {
                ((RealmFilesView) getView()).showError(String.format("%s %s", ((RealmFilesView) getView()).getContext().getString(R.string.realm_browser_open_error), e2.getMessage()));
            }
        } catch (Exception e3) {
            // Any other failure shows the open-instances message.
            if (isViewAttached()) {
                ((RealmFilesView) getView()).showError(String.format("%s %s", ((RealmFilesView) getView()).getContext().getString(R.string.realm_browser_open_error), ((RealmFilesView) getView()).getContext().getString(R.string.realm_browser_error_openinstances)));
            }
        }
    }
}
