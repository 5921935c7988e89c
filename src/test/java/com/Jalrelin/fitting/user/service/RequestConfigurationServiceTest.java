/*
 * Exercises RequestConfigurationService end to end against a local HTTP backend. A temp directory
 * of canned JSON answers, named by the fitting.backend.data system property, describes one "menu"
 * resource whose data and image zip the service must fetch. The zip is uploaded to the backend
 * first. The service is then started, and the test waits for the "menu" preference to be written.
 * Afterwards it checks the unpacked files, that the zip was deleted, that the "../" entry was not
 * written to the parent directory, and the cached versions.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RequestConfigurationServiceTest {

    /**
     * Base URL returned by Backend.start(); upload() posts to it.
     */
    private static String backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    /** Puts a file on the stand-in server the way the app's uploads do; it is served at /files/key. */
    private static void upload(String key, byte[] file) throws Exception {
        // The multipart body is written by hand: a "key" part, then a "file" part, separated by
        // boundary "b0". ISO_8859_1 maps each header character to one byte, and the file bytes go
        // in raw between the headers. Anything but a 200 reply fails the test here.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key
                    + "\r\n--b0\r\nContent-Disposition: form-data; name=\"file\"\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(file);
            out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @After
    public void backToTheStandardAnswers() {
        // Clearing the property after each test returns the backend to its default answers for
        // later tests in the same run.
        System.clearProperty("fitting.backend.data");
    }

    @Test
    public void newResourceIsDownloadedUnzippedAndItsVersionKept() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The check-version answer lists one resource with code "menu". Its dataVersion "d1" and
        // imgVersion "i1" are the values later read back from the cached "menu" preference.
        Files.write(data.resolve("getCheckVersion.json"), ("{\"success\":true,\"result\":{\"resourcesList\":[{\"code\":\"menu\","
                + "\"androidUrl\":\"{backend}/menudata\",\"dataVersion\":\"d1\",\"imgUrl\":\"{backend}/files/menu.zip\",\"imgVersion\":\"i1\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The archive holds a directory entry, a normal file with content "A", and an entry
            // whose name climbs one level with "../". That last entry must not appear in the menu
            // directory's parent.
            out.putNextEntry(new ZipEntry("icons/"));
            out.putNextEntry(new ZipEntry("icons/a.txt"));
            out.write("A".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("B".getBytes(StandardCharsets.UTF_8));
        }
        upload("menu.zip", zip.toByteArray());
        // menudata.json answers the androidUrl request. The test later expects a menu.json file in
        // the menu directory.
        Files.write(data.resolve("menudata.json"), "{\"items\":[1]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());

        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        Robolectric.buildService(RequestConfigurationService.class, new Intent(app, RequestConfigurationService.class))
                .create().startCommand(0, 1);
        // The test treats a non-empty "menu" preference as the signal that the service has
        // finished.
        Await.until(() -> !PrefsHelper.getInstance().getString("menu").isEmpty());

        // getExternalFilesDir("menu") is where the resource is unpacked. Its parent is the
        // external files root, where outside.txt would land if the "../" name were followed.
        File dir = app.getExternalFilesDir("menu");
        assertEquals("A", new String(Files.readAllBytes(new File(dir, "icons/a.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "menu.json").isFile());
        assertFalse(new File(dir, "menu.zip").exists());
        assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
        CachedVersionInfo cached = JSON.parseObject(PrefsHelper.getInstance().getString("menu"), CachedVersionInfo.class);
        assertEquals("i1", cached.getImgVersion());
        assertEquals("d1", cached.getDataVersion());
    }
}
