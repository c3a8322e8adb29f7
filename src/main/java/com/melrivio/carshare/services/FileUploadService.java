/*
 * Uploads a batch of files, each as a multipart POST to its own URL, and then stops itself. The
 * batch arrives as a serializable list in the start intent; entries lacking a URL or path are
 * dropped, and if nothing remains the service stops at once. Otherwise an AsyncTask builds one
 * OkHttp client, sends the files one after another on a background thread and stops the service
 * when done, whether or not every upload succeeded.
 */
package com.melrivio.carshare.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import app.core.Diagnostics;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.Response;
import app.core.FileUpload;

public class FileUploadService extends Service {
  /**List of files to upload*/
  public List<FileUpload> pendingFiles;

  @Override
  public void onDestroy() {
    super.onDestroy();
    Diagnostics.Logger[] loggers = Diagnostics.loggers;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Diagnostics.Logger[] loggers = Diagnostics.loggers;
    pendingFiles = (List<FileUpload>)intent.getSerializableExtra("file_to_upload");
    if(pendingFiles == null || pendingFiles.isEmpty()) {
      stopSelf();
    } else {
      removeIncorrectItems();
      if(pendingFiles.isEmpty()) {
        stopSelf();
      } else {
        // The task runs only with a non-empty list, which keeps the per-file progress share in
        // doInBackground from dividing by zero.
        new UploadTask().execute(pendingFiles);
      }
    }
    // Not sticky: if the process is killed mid-batch, the service is not recreated to resume this
    // work.
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void removeIncorrectItems() {
    // Uses the iterator's own remove so entries can be dropped while walking the list without a
    // concurrent modification error.
    Iterator<FileUpload> iterator = pendingFiles.iterator();
    while (iterator.hasNext()) {
      FileUpload upload = iterator.next();
      if(upload.uploadUrl == null || upload.filePath == null) {
        iterator.remove();
      }
    }
  }

  public class UploadTask extends AsyncTask<List, Integer, Boolean> {

    public OkHttpClient httpClient;

    @Override
    public void onPreExecute() {
      // Built on the main thread before the background work starts; reads and writes may wait up
      // to 60 seconds and connecting up to 20.
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.readTimeout(60L, TimeUnit.SECONDS);
      builder.writeTimeout(60L, TimeUnit.SECONDS);
      builder.connectTimeout(20L, TimeUnit.SECONDS);
      httpClient = builder.build();
    }

    @SafeVarargs
    @Override
    public final Boolean doInBackground(List... params) {
      // Each file adds an equal share of 100, rounded up, so four files report 25, 50, 75 and 100.
      int pct = (int)Math.ceil(100f/params[0].size());
      int progress = 0;
      boolean allSucceeded = true;
      for (Object uploadRequestObject : params[0]) {
        FileUpload uploadRequest = (FileUpload) uploadRequestObject;
        String urlString = uploadRequest.uploadUrl;
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        File file = new File(uploadRequest.filePath);
        // Files with an empty URL, or that no longer exist on disk, are skipped without an attempt
        // and do not mark the batch as failed, though progress still advances for them.
        if(!TextUtils.isEmpty(urlString) && file.exists()) {
          try {
            String type = "multipart/form-data";
            // A random boundary separates the parts; the file goes in a single form field named
            // image, under its own file name.
            String boundary = UUID.randomUUID().toString();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(boundary);
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addPart(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(file, MediaType.parse(type))));
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlString);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            Call response = httpClient.newCall(request);
            Response result = response.execute();
            if (!result.isSuccessful()) {
              allSucceeded = false;
              Log.w("FileUploadService", "Upload failed with status " + result.code());
            }
            // Closing the response releases its connection before the next file is sent.
            result.close();
          } catch (Exception e) {
            e.getMessage();
            Diagnostics.Logger[] errorLoggers = Diagnostics.loggers;
            // Any exception, such as a timeout or network error, fails only this file; the loop
            // carries on with the rest.
            allSucceeded = false;
            Log.w("FileUploadService", "Upload failed", e);
          }
        }
        progress = progress + pct;
        publishProgress(progress);
      }
      return allSucceeded;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
    }

    @Override
    public void onPostExecute(Boolean success) {
      // The result is ignored: the service stops after every batch, failed uploads included.
      stopSelf();
    }
  }
}
