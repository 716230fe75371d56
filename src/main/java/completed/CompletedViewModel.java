/*
 * load lists the download folder, keeps only regular files in listFiles order, and posts them to
 * files. postValue lets load run on any thread, and observers receive the list on the main thread.
 */
package completed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.AppStatics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The completed files: the files in the download folder, loaded off the main thread. */
public final class CompletedViewModel extends ViewModel {
    public final Files files = new Files();

    public void load() {
        List<File> found = new ArrayList<>();
        File[] all = AppStatics.downloadDir().listFiles();
        // listFiles returns null for a missing or unreadable folder; that case posts an empty
        // list.
        if (all != null) {
            for (File file : all) {
                if (file.isFile()) {
                    found.add(file);
                }
            }
        }
        files.postValue(found);
    }

    public static final class Files extends MutableLiveData<List<File>> {
        /** observe */
        public void d(LifecycleOwner owner, Observer<? super List<File>> observer) {
            observe(owner, observer);
        }
    }
}
