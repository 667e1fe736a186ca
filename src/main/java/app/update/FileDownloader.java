/*
 * Downloads a URL into a file with OkHttp and reports progress, success or failure to a listener.
 * download returns at once, and the listener runs on OkHttp's background thread, not the caller's.
 * Progress is reported only when the response states its length.
 */
package app.update;

import app.util.AppLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    private final String tag = FileDownloader.class.getSimpleName();

    /**
     * One client per downloader, reused by every download call on it.
     */
    private final OkHttpClient client;

    public FileDownloader() {
        client = new OkHttpClient();
    }

    /**
     * Package-private, so only classes in this package can supply a listener.
     */
    interface DownloadListener {
        void onSuccess(File file);

        // 进度：0-100
        void onProgress(int progress);

        void onError(Exception e);
    }

    public void download(String url, String dirPath, String fileName,
                         DownloadListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure or cancellation arrives here before any file is touched.
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                byte[] buffer = new byte[1024 * 10];
                int length;
                long total, bytesWrite = 0;
                File dic = new File(dirPath);
                if (!dic.exists()) {
                    dic.mkdirs();
                }
                File file = new File(dic, fileName);
                try {
                    // The old file is removed before the status check, so even a failed response
                    // leaves nothing at this path.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Taken before the status check so the finally block closes the body on every
                    // path.
                    inputStream = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when unknown, which skips every progress report.
                    total = response.body().contentLength();
                    outputStream = new FileOutputStream(file);
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                        outputStream.flush();
                        bytesWrite += length;
                        if (total > 0) {
                            // Example: 5120 of 20480 bytes gives 0.25 * 100 = 25. Progress is
                            // reported per chunk of up to 10 KB, so the same value can repeat.
                            int process = (int) (bytesWrite * 1.0f / total * 100f);
                            listener.onProgress(process);
                        }
                    }
                    // 返回File
                    listener.onSuccess(file);
                    AppLog.error(tag, "File Size:" + file.length());
                } catch (Exception e) {
                    // Also catches exceptions thrown by the listener's own onProgress or
                    // onSuccess, which then receives onError too.
                    listener.onError(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
