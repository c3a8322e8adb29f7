package com.melrivio.carshare.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.core.Response2;
import app.core.Diagnostics;
import app.core.CloseUtils;
import app.core.HttpCall;
import app.core.HttpClient;
import app.core.ContentType;
import app.core.RequestContent;
import app.core.ByteSequence;
import app.core.MultipartContent;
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
    // Assumes a non-null intent; a null intent here would throw.
    pendingFiles = (List<FileUpload>)intent.getSerializableExtra("file_to_upload");
    if(pendingFiles == null || pendingFiles.isEmpty()) {
      stopSelf();
    } else {
      // Drops entries with a null URL or path before uploading, so an all-invalid list stops the
      // service without starting the task.
      removeIncorrectItems();
      if(pendingFiles.isEmpty()) {
        stopSelf();
      } else {
        new UploadTask().execute(pendingFiles);
      }
    }
    // The service is not restarted if the process is killed, so any pending uploads are lost.
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void removeIncorrectItems() {
    Iterator<FileUpload> iterator = pendingFiles.iterator();
    while (iterator.hasNext()) {
      FileUpload upload = iterator.next();
      if(upload.uploadUrl == null || upload.filePath == null) {
        iterator.remove();
      }
    }
  }

  public class UploadTask extends AsyncTask<List, Integer, Boolean> {

    public HttpClient httpClient;

    @Override
    public void onPreExecute() {
      HttpClient.Builder builder = new HttpClient.Builder();
      builder.readTimeout = CloseUtils.checkDuration("timeout", 60L, TimeUnit.SECONDS);
      builder.writeTimeout = CloseUtils.checkDuration("timeout", 60L, TimeUnit.SECONDS);
      builder.connectTimeout = CloseUtils.checkDuration("timeout", 20L, TimeUnit.SECONDS);
      httpClient = new HttpClient(builder);
    }

    @SafeVarargs
    @Override
    public final Boolean doInBackground(List... params) {
      // Share of 100 per file, rounded up, so the total can pass 100; with 3 files each step is 34
      // and the final total is 102.
      int pct = (int)Math.ceil(100f/params[0].size());
      int progress = 0;
      for (Object uploadRequestObject : params[0]) {
        FileUpload uploadRequest = (FileUpload) uploadRequestObject;
        String urlString = uploadRequest.uploadUrl;
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        File file = new File(uploadRequest.filePath);
        // Files with an empty URL or a missing file are skipped but still count toward progress.
        if(!TextUtils.isEmpty(urlString) && file.exists()) {
          // Each file is sent as a multipart form part named "image" under a fresh random
          // boundary.
          try {
            String type = "multipart/form-data";
            String boundary = UUID.randomUUID().toString();
            ContentType defaultType = MultipartContent.MIXED;
            ArrayList<MultipartContent.Part> parts = new ArrayList<>();
            ByteSequence boundaryBytes = ByteSequence.encodeUtf8(boundary);
            ContentType formType = MultipartContent.FORM;
            Objects.requireNonNull(formType, "type == null");
            if (!formType.type.equals("multipart")) {
              throw new IllegalArgumentException("multipart != " + formType);
            }
            parts.add(MultipartContent.Part.createFormData("image", file.getName(),
                RequestContent.create(ContentType.parse(type), file)));
            if (parts.isEmpty()) {
              throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartContent body = new MultipartContent(boundaryBytes, formType, parts);
            Response2.Builder requestBuilder = new Response2.Builder();
            requestBuilder.url(urlString);
            requestBuilder.method("POST", body);
            Response2 request = requestBuilder.build();
            HttpCall response = (HttpCall) httpClient.newCall(request);
            response.execute();
          } catch (Exception e) {
            e.getMessage();
            Diagnostics.Logger[] errorLoggers = Diagnostics.loggers;
          }
        }
        progress = progress + pct;
        publishProgress(progress);
      }
      return true;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
    }

    /**
     * Stops the service once every file has been tried, whatever each outcome.
     */
    @Override
    public void onPostExecute(Boolean success) {
      stopSelf();
    }
  }
}
