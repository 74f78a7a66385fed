/*
 * Extracts a zip archive into a target directory on the caller's thread and reports through an
 * optional UnzipCallback: onStart, then onProgress percentages, then onSuccess, onFailed or
 * onCancelled. The archive is read twice. A first pass records file entry names and sums entry
 * sizes. A second pass writes each entry under the target directory and turns bytes written into a
 * percentage of that sum. An ExtractTask holds the paths, callback, failure flag and a CancelState
 * whose volatile flag is set by cancel(). Every loop polls that flag, so another thread can stop
 * the work between reads.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    public ExtractTask task = null;

    public ZipExtractor(UnzipTaskInfo info, UnzipCallback callback) {
        task = new ExtractTask(info, callback);
    }

    // 开始解压缩
    public final void start() {
        // Runs the whole extraction before returning, so cancel has to come from another thread to
        // act mid-way.
        if (task != null) {
            extract(task);
        }
    }

    /**
     * 停止解压缩
     */
    public final void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    private static void extract(final ExtractTask task) {
        if (task == null) {
            return;
        }
        UnzipCallback callback = task.getCallback();

        // onStart fires before any path is checked, so a run that fails at once still sees onStart
        // first.
        if (callback != null) {
            callback.onStart();
        }
        String zipPath = task.getZipPath();
        String targetPath = task.getTargetDir();

        // Both paths must be non-empty; otherwise the run ends with onCancelled if the task was
        // cancelled, else with onFailed.
        if (!TextUtils.isEmpty(zipPath) && !TextUtils.isEmpty(targetPath)) {
            File tempFile = new File(zipPath);
            // A missing archive ends the run the same way: onCancelled when already cancelled,
            // otherwise onFailed.
            if (!tempFile.exists()) {
                if (task.getCancelState().cancelled && callback != null) {
                    callback.onCancelled();
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
                return;
            }

            File targetDir = new File(targetPath);
            // mkdirs also creates any missing parent directories of the target.
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            final UnzipCallback finalCallback = callback;
            ProgressListener listener = new ProgressListener() {
                    @Override
                    public void onProgress(final long progress) {
                        // An exception thrown by the callback's onProgress is swallowed so it
                        // cannot abort the extraction.
                        try {
                            if (finalCallback != null) {
                                finalCallback.onProgress(progress);
                            }
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onFailed() {
                        // Both passes meet the same bad entry; the failure is reported once.
                        if (finalCallback != null && !task.failed) {
                            finalCallback.onFailed();
                        }
                        task.failed = true;
                    }
                };

            try {
                // A cancel that arrives before extraction skips both passes.
                if (task.getCancelState().cancelled && callback != null) {
                    callback.onCancelled();
                    return;
                }
                // The cancel flag is checked again after extraction, so cancelling mid-way
                // suppresses onSuccess; so does a failure already reported.
                extractZip(tempFile, targetDir, listener, task);
                if (task.getCancelState().cancelled && callback != null) {
                    callback.onCancelled();
                    return;
                }
                if (task.failed) {
                    return;
                }
                // The names are the file entry names from the first pass joined with ';', or null
                // if none were stored.
                if (callback != null) {
                    callback.onSuccess(task.getEntryNames());
                }
            } catch (Throwable t) {
                // A throwable from the second pass, or from opening its streams, ends as
                // onCancelled if the task was cancelled by then, otherwise as onFailed.
                if (task.getCancelState().cancelled && callback != null) {
                    callback.onCancelled();
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        } else {
            if (task.getCancelState().cancelled && callback != null) {
                callback.onCancelled();
            } else {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }
    }

    private static void extractZip(File sourceLocation, File targetLocation, ProgressListener progress,
                                   ExtractTask task) throws Exception {
        // Collects file entry names, each followed by ';'. For example, entries a.txt and b.png
        // give "a.txt;b.png;".
        StringBuffer entryName = new StringBuffer();

        CancelState cancelState = task.getCancelState();
        // Sum of the sizes in the first pass's entry headers; the second pass divides its byte
        // totals by it.
        long size = 0;

        try (FileInputStream fis = new FileInputStream(sourceLocation);
             InputStream check = new CheckedInputStream(fis, new CRC32());
             ZipInputStream zis = new ZipInputStream(check)) {
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {
                // On cancel the streams close early and the loop stops, but the names collected so
                // far are still stored below.
                if (cancelState != null && cancelState.cancelled) {
                    zis.closeEntry();
                    zis.close();
                    check.close();
                    fis.close();
                    break;
                }
                if (!ze.isDirectory()) {
                    // A rejected name reports failure and stops this pass; the names collected
                    // before it are still stored.
                    if (!isSafeName(ze.getName())) {
                        progress.onFailed();
                        break;
                    }
                    entryName.append(ze.getName());
                    entryName.append(";");
                }
                // Directory entries add to size as well.
                size += ze.getSize();
                zis.closeEntry();
            }

            task.setEntryNames(entryName.toString());
            zis.close();
            check.close();
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second pass reopens the file because the first pass read its stream to the end and
        // closed it.
        FileInputStream fis = new FileInputStream(sourceLocation);
        InputStream check = new CheckedInputStream(fis, new CRC32());
        ZipInputStream zis = new ZipInputStream(check);

        try {
            extractEntries(targetLocation, zis, size, progress, cancelState);
        } finally {
            zis.close();
            check.close();
            fis.close();
        }
    }

    private static void extractEntries(File targetLocation, ZipInputStream zis, long size,
                                       ProgressListener progress, CancelState cancelState) throws Exception {
        // Running byte total across all entries so far, passed to writeEntry so percentages span
        // the whole archive.
        int entryReaded = 0;
        ZipEntry ze;
        while ((ze = zis.getNextEntry()) != null) {
            if (cancelState != null && cancelState.cancelled) {
                zis.closeEntry();
                break;
            }
            // The entry name is joined to the target path with the platform separator.
            String fileName = targetLocation.getPath() + File.separator + ze.getName();

            // In this pass the name rule applies to every entry, directories included; a rejected
            // name reports failure and skips all later entries.
            if (!isSafeName(ze.getName())) {
                if (progress != null) {
                    progress.onFailed();
                }
                return;
            }

            File file = new File(fileName);
            // Creates any missing ancestors before the output file is opened.
            ensureParentDir(file);

            if (ze.isDirectory()) {
                file.mkdirs();
            } else {
                // writeEntry returns only this entry's byte count, which is added to the total.
                // Example: after a 1024-byte first entry, entryReaded goes from 0 to 1024 and
                // becomes the next entry's starting offset.
                entryReaded = entryReaded + writeEntry(file, zis, entryReaded, size, progress, cancelState);
            }

            zis.closeEntry();
        }
    }

    /**
     * Rejects any name that contains '..', '/', a backslash or '%'; any other name passes.
     */
    private static boolean isSafeName(String name) {
        return !name.contains("..") && !name.contains("/") && !name.contains("\\")
            && !name.contains("%");
    }

    private static int writeEntry(File f, ZipInputStream zis, long alreadyReaded, long size,
                                  ProgressListener listener, CancelState cancelState) throws Exception {
        // Opening the stream creates the file or truncates an existing one.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        byte[] buffer = new byte[1024];
        int readedLen = 0;
        int count;
        try {
            while ((count = zis.read(buffer, 0, 1024)) != -1) {
                // Cancel is checked after each read and before that chunk is written, so a
                // cancelled entry is left partly written and returns the bytes written so far.
                if (cancelState != null && cancelState.cancelled) {
                    bos.close();
                    return readedLen;
                }
                bos.write(buffer, 0, count);
                readedLen += count;

                // No progress is reported when size is 0 or less, which also avoids a division by
                // zero.
                if (size > 0 && listener != null) {
                    // Percentage of the whole archive, computed in long because alreadyReaded is
                    // long. With size 2048, alreadyReaded 1024 and 512 bytes read, (512 + 1024) *
                    // 100 / 2048 = 75.
                    long progress = ((readedLen + alreadyReaded) * 100) / size;
                    if (cancelState == null || !cancelState.cancelled) {
                        listener.onProgress(progress);
                    }
                }
            }
        } finally {
            bos.close();
        }

        return readedLen;
    }

    private static void ensureParentDir(final File file) {
        final File parent = file.getParentFile();

        // Recurses up to the first ancestor that exists, then creates each missing directory on
        // the way back down.
        if (!parent.exists()) {
            ensureParentDir(parent);
            parent.mkdir();
        }
    }

    /**
     * Bridge from the extraction passes to the UnzipCallback; both passes may call onFailed for
     * the same rejected entry.
     */
    public interface ProgressListener {
        // 当前进度(0...100)
        void onProgress(long paramLong);

        void onFailed();
    }

    /**
     * 压缩包解压的任务类
     */
    public static final class ExtractTask {
        public String zipPath;
        public String targetDir;
        public UnzipCallback callback = null;
        public CancelState cancelState = new CancelState();
        /**
         * Set by the progress listener's onFailed and read after extraction to suppress onSuccess.
         */
        public boolean failed = false;

        /**
         * Stays null unless setEntryNames gets a string longer than one character.
         */
        public String entryNames;

        public ExtractTask(UnzipTaskInfo info, UnzipCallback callback) {
            zipPath = info.getZipPath();
            targetDir = info.getTargetDir();
            this.callback = callback;
        }

        public void setEntryNames(String entryNames) {

            // An empty or one-character string leaves the previous value, which is null at first.
            if (entryNames.length() > 1) {
                this.entryNames = entryNames;
            }

        }

        public String getTargetDir() {
            return targetDir;
        }

        public String getEntryNames() {
            return entryNames;
        }

        public UnzipCallback getCallback() {
            return callback;
        }

        public CancelState getCancelState() {
            return cancelState;
        }

        // 取消解压
        public void cancel() {
            // Only sets the flag; the running loops see it at their next check.
            cancelState.cancelled = true;
        }

        public String getZipPath() {
            return zipPath;
        }
    }

    public static final class CancelState {
        /**
         * volatile so that a cancel from another thread is seen by the extracting thread without
         * locking.
         */
        public volatile boolean cancelled = false;
    }
}
