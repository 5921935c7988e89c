/*
 * Keeps per-code resource packages on external storage in step with a server version check.
 * onHandleIntent asks the loader for version info for the installed versionName, then compares
 * each resource's image and data versions with a JSON record cached in PrefsHelper under the
 * resource code. A missing record or a changed image version starts a zip download, which is
 * unpacked into the code's directory and then followed by the JSON download. A changed data
 * version alone starts only the JSON download. Only a completed JSON save writes the new versions
 * to preferences, so a failed step leaves the old record in place for the next check to compare
 * against.
 */
package com.Jalrelin.fitting.user.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.entities.service.CheckVersionBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestConfigurationService extends IntentService {
    private BaseLoader loader = new BaseLoader();
    private List<CheckVersionBean.ResultBean.ResourcesList> resourceList;
    /**
     * Set by unzip and read by saveResponseBody inside a block synchronized on this service, so
     * the value read belongs to the unzip call that just ran and not to one on another download
     * thread.
     */
    private boolean unzipFailed;


    /**
     * The name is what IntentService gives its worker thread.
     */
    public RequestConfigurationService() {
        super("RequestConfigurationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each resource code gets its own app-specific external directory, used both as the download
     * folder and as the unzip target.
     */
    private String getExternalDirPath(String dirName) {
        File file = getExternalFilesDir(dirName);
        return file.getAbsolutePath();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the IntentService worker thread but only enqueues the request, so the callbacks
     * below run after this method has returned.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, which the
            // catch below only logs.
            loader.getCheckVersion("1", getPackageManager().getPackageInfo(getPackageName(), 16384).versionName)
                    .enqueue(new Callback<CheckVersionBean>() {
                        @Override
                        public void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                            // A null body or an unsuccessful result skips every resource, and the
                            // cached records stay as they were.
                            if (response.body() != null && response.body().isSuccess()) {
                                for (int i = 0; i < response.body().getResult().getResourcesList().size(); i++) {
                                    // An empty cached string means this code was never saved, so
                                    // the full zip path runs; otherwise the cached JSON is parsed
                                    // and its imgVersion compared, e.g. server imgVersion "3"
                                    // against cached "2" goes to downloadZipResource.
                                    if (PrefsHelper.getInstance().getString(response.body().getResult().getResourcesList().get(i).getCode(), "").equals("") ||
                                            !response.body().getResult().getResourcesList().get(i).getImgVersion().equals
                                                    (JSON.parseObject
                                                            (PrefsHelper.getInstance().getString(response.body().getResult().getResourcesList().get(i).getCode(), ""), CachedVersionInfo.class).getImgVersion())) {
                                        downloadZipResource(response.body().getResult().getResourcesList().get(i), response.body().getResult().getResourcesList().get(i).getImgUrl(),
                                                getExternalDirPath(response.body().getResult().getResourcesList().get(i).getCode()), response.body().getResult().getResourcesList().get(i).getAndroidUrl(),
                                                response.body().getResult().getResourcesList().get(i).getCode());
                                    } else if (!response.body().getResult().getResourcesList().get(i).getDataVersion()
                                            .equals(JSON.parseObject
                                                    (PrefsHelper.getInstance().getString(response.body().getResult().getResourcesList().get(i).getCode(), ""), CachedVersionInfo.class).getDataVersion())) {
                                        downloadJsonResource(response.body().getResult().getResourcesList().get(i), response.body().getResult().getResourcesList().get(i).getAndroidUrl(), getExternalDirPath(response.body().getResult().getResourcesList().get(i).getCode()), response.body().getResult().getResourcesList().get(i).getCode());
                                    }
                                }
                            }
                        }

                        // Failures are dropped, and this run makes no retry.
                        @Override
                        public void onFailure(Call<CheckVersionBean> call, Throwable t) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the image archive and, only when saving and unpacking succeed, chains the JSON
     * download, so the version record is never written ahead of the images it describes.
     */
    private void downloadZipResource(final CheckVersionBean.ResultBean.ResourcesList resource, String url, final String dir, final String
            androidUrl, final String code) {
        loader.getDownloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // saveResponseBody does blocking file I/O and unzipping, so it runs on its own
                    // thread rather than in the callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (saveResponseBody(response, dir, ".zip", code,resource)) {
                                downloadJsonResource(resource,androidUrl, dir, code);
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike the zip path this checks only for a non-null body, and the boolean from
     * saveResponseBody is ignored because nothing follows the JSON step.
     */
    private void downloadJsonResource(final CheckVersionBean.ResultBean.ResourcesList resource,String url, final String dir, final String code) {
        loader.getDownloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveResponseBody(response, dir, ".json", code,resource);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Extracts every entry under targetDir and resets unzipFailed first, so the flag describes
     * only this call; a missing archive or any I/O error sets it to true.
     */
    public synchronized void unzip(String zipFile, String targetDir) {
        unzipFailed = false;
        try {
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry;
            String szName = "";
            try {
                while ((zipEntry = inZip.getNextEntry()) != null) {
                    szName = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        // Directory entry names end with a separator, which is stripped, so "img/"
                        // becomes "img".
                        szName = szName.substring(0, szName.length() - 1);
                        File folder = new File(targetDir + File.separator + szName);
                        // Canonical-path check: an entry such as "../x" resolves outside targetDir
                        // and is skipped.
                        if (!isInsideDir(folder, targetDir)) {
                            continue;
                        }
                        folder.mkdirs();
                    } else {
                        File file = new File(targetDir + File.separator + szName);
                        if (!isInsideDir(file, targetDir)) {
                            continue;
                        }
                        // Parent folders are created here because a file entry can arrive before
                        // its directory entry, or with none at all.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        // 将压缩文件内容写入到这个文件中
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[1024];
                            int len;
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive, so this loop copies exactly one entry.
                            while ((len = inZip.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                fos.flush();
                            }
                        } finally {
                            // 关闭当前文件的输出流
                            fos.close();
                        }
                    }
                }
            } catch (IOException e) {
                // An error stops the remaining entries, and files already extracted stay on disk.
                unzipFailed = true;
                e.printStackTrace();
            }
            try {
                inZip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            unzipFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The appended separator keeps
     * "/a/b2" from counting as inside "/a/b", and equality accepts the base itself. An IOException
     * propagates into unzip's loop and sets unzipFailed.
     */
    private boolean isInsideDir(File file, String baseDir) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    /**
     * Children are deleted before their directory because File.delete fails on a directory that is
     * not empty.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File fileList[] = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                deleteRecursively(fileList[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Streams the body to dirPath/code+name. For a ".zip" name it first wipes the whole directory,
     * then unpacks the archive into it and deletes the archive. For a ".json" name it stores the
     * resource's versions in preferences. Returns false on any I/O error or failed unzip.
     */
    private boolean saveResponseBody(Response<ResponseBody> body, String dirPath, String name, String code,CheckVersionBean.ResultBean.ResourcesList resource) {
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }else {
                // Only a new archive clears old images and the old JSON; a JSON-only update keeps
                // the unpacked images.
                if(name.contains("zip")){
                    deleteRecursively(dir);
                }
                // Recreates the directory after the wipe; mkdirs returns false without harm when
                // it already exists.
                dir.mkdirs();
            }
            // name is a suffix, so code "A1" with ".zip" gives "A1.zip".
            File pngFile = new File(dir, code + name);
            byte[] bytes = new byte[4096];
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = body.body().byteStream();
                fos = new FileOutputStream(pngFile);
                int len;
                while ((len = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                }
                fos.flush();
                // unzip reads back the archive just written, into the same directory that holds
                // it.
                if(name.contains("zip")){
                    // Holding the monitor across the call and the flag check stops another
                    // download thread from resetting unzipFailed in between; unzip's own lock is
                    // reentrant.
                    synchronized (this) {
                        unzip(pngFile.getAbsolutePath(),dirPath);
                        if (unzipFailed) {
                            // On failure the archive is left in place and no JSON download
                            // follows, so the stale record triggers another attempt next check.
                            return false;
                        }
                    }
                    pngFile.delete();
                }
                if(name.contains(".json")){
                    // The record copies the server entry's fields into the same CachedVersionInfo
                    // shape that onHandleIntent parses back by code.
                    CachedVersionInfo ccc=new CachedVersionInfo();
                    ccc.setAndroidUrl(resource.getAndroidUrl());
                    ccc.setCode(resource.getCode());
                    ccc.setDataVersion(resource.getDataVersion());
                    ccc.setImgUrl(resource.getImgUrl());
                    ccc.setImgVersion(resource.getImgVersion());
                    ccc.setRemark(resource.getRemark());
                    PrefsHelper.getInstance().put(code, JSON.toJSONString(ccc));
                }
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

}
