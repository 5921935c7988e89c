/*
 * Plays the Flutter engine's and host app's parts so the app's native plug-ins can be driven from
 * JUnit under Robolectric. Host records channel handlers, view factories and every message sent to
 * Dart, and Answer records how each method call was answered. Each test attaches one plug-in with
 * attach, sends calls with Host.call, plays the child activities the plug-in starts through
 * runForResult or receiveResult on HostActivity, and then checks answers, toasts and started
 * intents. Before each test, setUp builds a fresh host activity, writes three PNG files served by
 * MediaProvider as the photo album, and empties FileProvider's root cache.
 */
package com.jalrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fittingflutter.three_parites.entity.WXPayParams;
import com.Jalrelin.fittingflutter.three_parites.entity.WxMiniParams;
import com.Jalrelin.fittingflutter.three_parites.wechat.WeChatHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.jalrelin.fitting.native_plate.DesUtil;
import com.jalrelin.fitting.native_plate.ImagePickerHelper;
import com.jalrelin.fitting.native_plate.NativePlatePlugin;
import com.jalrelin.fitting.native_plate.QrCodeScanner;
import com.jalrelin.fitting.native_plate.image_picker.ui.ImageGridActivity;
import com.jalrelin.fitting.native_plate.qrcode.ScanActivity;
import com.jalrelin.fitting.webview_plate.WebFileChooser;
import com.jalrelin.fitting.webview_plate.WebViewPlugin;
import com.jalrelin.fittingflutter.push_parties.FittingMessageReceiver;
import com.jalrelin.fittingflutter.push_parties.PushManager;
import com.jalrelin.fittingflutter.push_parties.PushOpenActivity;
import com.jalrelin.fittingflutter.push_parties.PushPlugin;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The example: does the Flutter host's part (engine messenger, platform-view registry, host activity that hands
 * activity results on), registers each plug-in, sends each method call and prints the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsExampleTest {

    /** The host activity: hands activity results to the plug-ins' helpers, as the app's FlutterActivity does. */
    public static class HostActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Every activity result goes to all three helpers in this order; the tests deliver
            // each child result through this method, so a helper left out here would not get its
            // result.
            ImagePickerHelper.getInstance().onActivityResult(requestCode, resultCode, data);
            QrCodeScanner.getInstance().onActivityResult(requestCode, resultCode, data);
            WebFileChooser.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /** The engine's side: channels' handlers, calls sent to Dart, registered platform views. */
    static class Host implements BinaryMessenger, PlatformViewRegistry {
        /**
         * Channel name to its handler, either a MethodCallHandler or an EventChannel
         * StreamHandler, hence Object values.
         */
        final Map<String, Object> handlers = new HashMap<>();
        final Map<String, PlatformViewFactory> factories = new HashMap<>();
        /**
         * Each message sent to Dart as "channel method arguments", kept in send order.
         */
        final List<String> toDart = new ArrayList<>();
        /**
         * Passed as success to every call that waits for a reply from Dart; null until a test sets
         * it.
         */
        Object dartAnswer;

        @Override
        public void setMessageHandler(String channel, Object handler) {
            // A null handler removes the channel, which lets the web view test check that dispose
            // unregisters its channels.
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result callback) {
            toDart.add(channel + " " + call.method + " " + call.arguments);
            System.out.println("to Dart: " + toDart.get(toDart.size() - 1));
            // Replies before send returns, so a plug-in waiting on Dart, such as for a JS prompt,
            // already has dartAnswer when the call comes back.
            if (callback != null) callback.success(dartAnswer);
        }

        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            factories.put(viewTypeId, factory);
            // Accepts every view type, replacing any earlier factory with the same id.
            return true;
        }

        /**
         * Builds the arguments from alternating keys and values: call("c", "m", "a", 1, "b", true)
         * sends m with {a=1, b=true}; an odd count throws ArrayIndexOutOfBoundsException. The
         * returned Answer stays "no answer" when the plug-in completes it later, on an activity
         * result.
         */
        Answer call(String channel, String method, Object... keyValues) {
            Map<String, Object> arguments = new HashMap<>();
            for (int i = 0; i < keyValues.length; i += 2) arguments.put((String) keyValues[i], keyValues[i + 1]);
            Answer answer = new Answer(channel + "." + method);
            ((MethodChannel.MethodCallHandler) handlers.get(channel)).onMethodCall(new MethodCall(method, arguments), answer);
            System.out.println(answer);
            return answer;
        }

        /**
         * The engine binding comes first so the plug-in registers its channels and view factories
         * on this host; the activity binding is a lambda that returns the given activity.
         */
        void attach(Object plugin, Activity activity) {
            ((FlutterPlugin) plugin).onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), this, this));
            ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        }
    }

    static class Answer implements MethodChannel.Result {
        final String name;
        /**
         * A call not yet answered prints as "no answer", which separates pending calls from
         * answered ones.
         */
        String kind = "no answer";
        Object value;

        Answer(String name) {
            this.name = name;
        }

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            // errorDetails are dropped; code and message are joined by a space, so code 99 with
            // message M gives "99 M".
            value = errorCode + " " + errorMessage;
        }

        @Override
        public void notImplemented() {
            // value is left untouched, so it prints nothing unless an earlier answer set one.
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            // For example "native_plate.hasOpenLocation -> success true", with the value part
            // omitted when null.
            return name + " -> " + kind + (value == null ? "" : " " + value);
        }
    }

    /** The device's photo album: MediaStore images from files in the test's folder. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; filled and cleared by setUp
         * before each test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns one row per path whatever its selection, with the path as the
            // only value, so a projection of more than one column makes addRow throw
            // IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, update and delete change nothing; the picker only reads the album.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        // setup() brings the host activity to resumed, as a running Flutter host would be, before
        // any plug-in is attached to it.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        MediaProvider.paths.clear();
        for (int i = 0; i < 3; i++) {
            // Three 200x100 PNGs in the app's files folder become album photos 0, 1 and 2, in that
            // order, matching grid positions.
            File file = new File(app.getFilesDir(), "photo" + i + ".png");
            writePng(new FileOutputStream(file));
            MediaProvider.paths.add(file.getPath());
        }
        // Registering under MediaStore.AUTHORITY routes the picker's MediaStore queries to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // FileProvider keeps its roots in a static cache; each test has another storage folder
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so access is forced; get(null) works because the field is static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void writePng(OutputStream out) throws Exception {
        // 200 wide and 100 high, so a width of 200 identifies a decoded copy of this image in the
        // camera test.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // PNG is lossless, so the quality of 100 has no effect; the stream is closed here, so each
        // call needs a fresh one.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Runs the started child activity for its result and hands the result to the host activity. */
    private <T extends Activity> T runForResult(Class<T> type, java.util.function.Consumer<T> user) {
        // Fails the test if the next activity started for a result is not of the expected type.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        user.accept(child);
        // Hands the child's result code and intent to HostActivity.onActivityResult with the
        // original request, as a return from the child would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void clickItem(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // Clicks with no view, using the position as the id too; the picker's listener gets only
        // position and id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void nativePlate_answersEachCall() throws Exception {
        host.attach(new NativePlatePlugin(), activity);
        String channel = "native_plate";

        host.call(channel, "startCall", "phoneNum", "10086");
        // The dialer is opened with a tel: URI; the number is not called directly.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // DesUtil.encrypt's output sent to encryptUseDES2 comes back as the plain 123456, so the
        // call decrypts its input.
        assertEquals("123456", host.call(channel, "encryptUseDES2", "desData", DesUtil.encrypt("123456")).value);

        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Both providers off answers false; turning on the network provider alone answers true, so
        // either one counts.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertEquals(false, host.call(channel, "hasOpenLocation").value);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals(true, host.call(channel, "hasOpenLocation").value);

        host.call(channel, "goToLocationSetting");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        host.call(channel, "goToActionSetting");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page is opened for the app's own package through a package: URI.
        assertEquals("package:com.Jalrelin.fitting.user", details.getDataString());

        host.call(channel, "androidWindowToast");
        assertEquals("试衣到家已切换至后台运行", ShadowToast.getTextOfLatestToast());

        // several pictures, up to the limit
        Answer pick = host.call(channel, "selectPicture", "selectLimit", 2);
        runForResult(ImageGridActivity.class, grid -> {
            // With selectLimit 2, taps on rows 0 and 2 fill the limit; the tap on row 1 is refused
            // with the limit toast, so the answer keeps paths 0 and 2 in tap order.
            clickItem(grid, 0);
            clickItem(grid, 2);
            clickItem(grid, 1);
            assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
            click(grid, R.id.btn_ok);
        });
        System.out.println(pick);
        // The answer is a map whose only key, selectedImages, lists file paths.
        assertEquals(Map.of("selectedImages", Arrays.asList(MediaProvider.paths.get(0), MediaProvider.paths.get(2))), pick.value);

        // pictures Dart passes back as chosen start chosen and count toward the limit
        Answer again = host.call(channel, "selectPicture", "selectLimit", 2, "selectedImages",
                new ArrayList<>(List.of(MediaProvider.paths.get(0))));
        // Path 0 arrives already chosen, so the tap on row 1 fills the limit of 2 and the tap on
        // row 2 is refused: the answer is paths 0 then 1.
        runForResult(ImageGridActivity.class, grid -> {
            clickItem(grid, 1);
            clickItem(grid, 2);
            click(grid, R.id.btn_ok);
        });
        assertEquals(Map.of("selectedImages", Arrays.asList(MediaProvider.paths.get(0), MediaProvider.paths.get(1))), again.value);

        // a photo from the camera
        Answer take = host.call(channel, "takePicture");
        runForResult(ImageGridActivity.class, grid -> {
            // takePicture opens the picker, which itself starts the camera for a result with a
            // FileProvider URI as EXTRA_OUTPUT.
            ShadowActivity.IntentForResult camera = shadowOf(grid).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.Jalrelin.fitting.user.provider", output.getAuthority());
            try {
                // Plays the camera app's part: the PNG is written under DCIM/camera in external
                // storage, named by the URI's last segment, where the picker then reads it.
                writePng(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/camera/" + output.getLastPathSegment())));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // RESULT_OK with no data: the picker goes by the file it named in the request, not by
            // a returned intent.
            shadowOf(grid).receiveResult(camera.intent, Activity.RESULT_OK, null);
        });
        System.out.println(take);
        String photo = (String) ((Map<?, ?>) take.value).get("image");
        // The answer's image path decodes to the 200-wide PNG written above.
        assertEquals(200, BitmapFactory.decodeFile(photo).getWidth());

        // one picture, cropped round
        Answer crop = host.call(channel, "selectPicture", "selectLimit", 1, "isCrop", true, "cropStyle", "circle",
                "focusSize", 80, "outputSize", 60);
        runForResult(ImageGridActivity.class, grid -> {
            clickItem(grid, 1);
            // With isCrop and a limit of 1, tapping a picture shows the crop layout rather than
            // returning at once.
            assertEquals(View.VISIBLE, grid.findViewById(R.id.crop_layout).getVisibility());
            click(grid, R.id.btn_crop_ok);
        });
        System.out.println(crop);
        String cropped = ((List<?>) ((Map<?, ?>) crop.value).get("selectedImages")).get(0).toString();
        assertTrue(cropped.endsWith(".png"));
        // The crop's output is a PNG whose height equals outputSize, 60, not the source's 100.
        assertEquals(60, BitmapFactory.decodeFile(cropped).getHeight());

        // a QR code
        Answer scan = host.call(channel, "scanQRCode");
        runForResult(ScanActivity.class, scanner -> {
            // CaptureManager.resultIntent builds the intent a real scan would return, carrying
            // fitting-code as the scanned text.
            Intent found = CaptureManager.resultIntent(new BarcodeResult(new Result("fitting-code", null, null, BarcodeFormat.QR_CODE), null), null);
            scanner.setResult(Activity.RESULT_OK, found);
        });
        System.out.println(scan);
        // A scan answers status and message, the message being the scanned text.
        assertEquals(Map.of("status", "success", "message", "fitting-code"), scan.value);
    }

    @Test
    public void nativePlate_errorPaths() {
        host.attach(new NativePlatePlugin(), activity);
        // Methods the plug-in does not handle answer notImplemented.
        assertEquals("notImplemented", host.call("native_plate", "startVideoCall").kind);
        // a text that is not DES under the key gives an empty answer
        assertEquals("", host.call("native_plate", "encryptUseDES2", "desData", "bm90LWRlcw==").value);

        // the picker left without a choice still answers
        Answer pick = host.call("native_plate", "selectPicture", "selectLimit", 2);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Cancelling the picker with no data still completes the call with success, so Dart is not
        // left waiting.
        assertEquals("success", pick.kind);

        Answer scan = host.call("native_plate", "scanQRCode");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Scanning starts an activity for the scan action, which HostActivity's forwarding then
        // hands to QrCodeScanner.
        assertEquals(Intents.Scan.ACTION, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled scan answers success with status fail, not an error.
        assertEquals(Map.of("status", "fail", "message", "扫码取消"), scan.value);
    }

    @Test
    public void webView_platformViewCallsEventsAndJsChannel() throws Exception {
        host.attach(new WebViewPlugin(), activity);
        Map<String, Object> params = new HashMap<>();
        params.put("initUrl", "http://127.0.0.1:9/start");
        params.put("settings", Map.of("userAgent", "FittingApp"));
        params.put("javascriptChannelNames", List.of("Native"));
        // Creating view id 7 loads initUrl at once, appends the userAgent setting to the default
        // agent after a space, and registers channels method_7 and event_7.
        PlatformView view = host.factories.get("com.jalrelin.fitting/web_view").create(activity, 7, params);
        WebView webView = (WebView) view.getView();
        assertEquals("http://127.0.0.1:9/start", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" FittingApp"));

        List<Object> progress = new ArrayList<>();
        ((EventChannel.StreamHandler) host.handlers.get("com.jalrelin.fitting/event_7")).onListen(null, progress::add);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(60), progress);

        String channel = "com.jalrelin.fitting/method_7";
        assertEquals("success", host.call(channel, "loadUrl", "url", "http://127.0.0.1:9/next").kind);
        assertEquals("http://127.0.0.1:9/next", shadowOf(webView).getLastLoadedUrl());
        // With no history canGoBack is false and goBack does nothing; after pushing two entries it
        // is true and goBack runs once.
        assertEquals(false, host.call(channel, "canGoBack").value);
        host.call(channel, "goBack");
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:9/start");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:9/next");
        assertEquals(true, host.call(channel, "canGoBack").value);
        host.call(channel, "goBack");
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        host.call(channel, "reload");
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        host.call(channel, "loadJavascript", "javascript", "javascript:show()");
        // loadJavascript loads the script as a URL, so it shows up as the last loaded URL.
        assertEquals("javascript:show()", shadowOf(webView).getLastLoadedUrl());
        host.call(channel, "modifyWebTextSize", "sizeType", 2);
        // sizeType 2 gives a text zoom of 150.
        assertEquals(150, webView.getSettings().getTextZoom());
        assertEquals("notImplemented", host.call(channel, "zoomIn").kind);

        // the page's JS channel, its load events and its prompt reach Dart
        Object bridge = shadowOf(webView).getJavascriptInterface("Native");
        java.lang.reflect.Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        // The page's JavaScript channel object is reached by reflection and postMessage called as
        // a page script would.
        postMessage.invoke(bridge, "hello");
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1:9/next", null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:9/next");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://127.0.0.1:9/next");
        // Set before the prompt so the reply from send fills the prompt's result.
        host.dartAnswer = "yes";
        JsPromptResult prompt = new JsPromptResult(result -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "http://127.0.0.1:9/next", "ask", "", prompt);
        assertEquals("yes", prompt.getStringResult());
        String sent = String.join("\n", host.toDart);
        // The argument map's print order is not fixed, so both key orders are accepted.
        assertTrue(sent, sent.contains(channel + " javascriptChannelMessage {channel=Native, message=hello}")
                || sent.contains(channel + " javascriptChannelMessage {message=hello, channel=Native}"));
        assertTrue(sent, sent.contains(channel + " onPageFinished {url=http://127.0.0.1:9/next}"));
        assertTrue(sent, sent.contains(channel + " onReceivedError"));

        // the page's file input asks for an image: the camera writes it through the provider
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registering a camera activity lets ACTION_IMAGE_CAPTURE resolve for the image input
        // below.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        List<Uri> chosen = new ArrayList<>();
        String[] accept = {"image/*"};
        // Only getMode and getAcceptTypes carry values; the accept array is shared, so later cases
        // change the type in place.
        WebChromeClient.FileChooserParams input = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return accept; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen.addAll(Arrays.asList(uris)), input));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.Jalrelin.fitting.user.provider", output.getAuthority());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // RESULT_OK with no data delivers the URI the request named; only the last path segment is
        // compared.
        assertEquals(output.getLastPathSegment(), chosen.get(0).getLastPathSegment());

        // another file input left without a choice is answered with none, so the page may ask again
        List<Uri[]> answers = new ArrayList<>();
        accept[0] = "*/*";
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, input);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // The page's callback is called exactly once, with null.
        assertNull(answers.get(0));
        // so is an image input whose camera is left without a photo
        accept[0] = "image/*";
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, input);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        view.dispose();
        // dispose unregisters both of the view's channels through setMessageHandler with null.
        assertNull(host.handlers.get(channel));
        assertNull(host.handlers.get("com.jalrelin.fitting/event_7"));
    }

    @Test
    public void push_answersCallsAndSendsPushes() throws Exception {
        // The push singleton is initialised with the application before the plug-in or receiver
        // uses it.
        PushManager.getInstance().init(app);
        // The launch intent's pushClick extra is what getStartAPN answers, parsed from JSON into a
        // map.
        Intent launch = new Intent(app, HostActivity.class).putExtra("pushClick", "{\"orderId\":\"9\"}");
        HostActivity opened = Robolectric.buildActivity(HostActivity.class, launch).setup().get();
        host.attach(new PushPlugin(), opened);
        String channel = "push_parties";

        assertTrue(host.call(channel, "getPlatformVersion").value.toString().startsWith("Android "));
        // The registration ID answers an empty string here.
        assertEquals("", host.call(channel, "getRegistrationID").value);
        assertEquals(Map.of("orderId", "9"), host.call(channel, "getStartAPN").value);
        // The start payload is answered once; a second call still succeeds but with no value.
        Answer again = host.call(channel, "getStartAPN");
        assertEquals("success", again.kind);
        assertNull(again.value);
        assertEquals("notImplemented", host.call(channel, "setAlias").kind);

        FittingMessageReceiver receiver = new FittingMessageReceiver();
        // onConnected with true sets the flag the manager reports through getConnected.
        receiver.onConnected(app, true);
        assertTrue(PushManager.getInstance().getConnected());
        CustomMessage custom = new CustomMessage();
        custom.extra = "{\"type\":\"coupon\"}";
        receiver.onMessage(app, custom);
        CustomMessage broken = new CustomMessage();
        broken.extra = "coupon";
        // A custom message whose extra is not JSON is not sent on, so only two messages reach
        // Dart.
        receiver.onMessage(app, broken);
        NotificationMessage notification = new NotificationMessage();
        notification.notificationTitle = "T";
        notification.notificationContent = "A";
        notification.notificationExtras = "{\"orderId\":\"10\"}";
        receiver.onNotifyMessageArrived(app, notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, host.toDart.size());
        // A custom message goes to Dart as pushGet with its extra's fields; a notification carries
        // title and alert taken from its title and content.
        assertTrue(host.toDart.get(0).startsWith("push_parties pushGet {"));
        assertTrue(host.toDart.get(0).contains("type=coupon"));
        assertTrue(host.toDart.get(1).contains("title=T") && host.toDart.get(1).contains("alert=A"));

        // a tapped notification opens the app through PushOpenActivity
        receiver.onNotifyMessageOpened(app, notification);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PushOpenActivity.class.getName(), open.getComponent().getClassName());
        // create() is enough: PushOpenActivity forwards to MainActivity from onCreate, passing
        // notificationExtras as pushClick along with the title, then finishes.
        PushOpenActivity pushOpen = Robolectric.buildActivity(PushOpenActivity.class, open).create().get();
        Intent main = shadowOf(pushOpen).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.MainActivity", main.getComponent().getClassName());
        assertEquals("{\"orderId\":\"10\"}", main.getStringExtra("pushClick"));
        assertEquals("T", main.getStringExtra("title"));
        assertTrue(pushOpen.isFinishing());

        // without n_extras nothing is launched
        Intent bare = new Intent(app, PushOpenActivity.class).putExtra("JMessageExtra", "{\"n_title\":\"T\"}");
        PushOpenActivity nothing = Robolectric.buildActivity(PushOpenActivity.class, bare).create().get();
        assertNull(shadowOf(nothing).getNextStartedActivity());
        assertTrue(nothing.isFinishing());
    }

    @Test
    public void push_unreadableStartPayloadIsAnswered() {
        Intent launch = new Intent(app, HostActivity.class).putExtra("pushClick", "not json");
        host.attach(new PushPlugin(), Robolectric.buildActivity(HostActivity.class, launch).setup().get());
        // A pushClick that is not JSON makes getStartAPN answer an error; the second call carries
        // no value.
        assertEquals("error", host.call("push_parties", "getStartAPN").kind);
        assertNull(host.call("push_parties", "getStartAPN").value);
    }

    @Test
    public void weChat_withoutWeChatApp() {
        Answer payAnswer = new Answer("pay");
        // setup gives the singleton helper an app ID and the Answer to complete; each case below
        // sets it up again with its own Answer.
        WeChatHelper helper = WeChatHelper.getInstance().setup("wx0", payAnswer);
        assertFalse(helper.isWeChatInstalled(activity));
        // Without WeChat, pay shows the install toast and still answers success, with status fail
        // in the map.
        helper.pay(activity, new WXPayParams().setPrepayId("p1").setTimeStamp("1"));
        assertEquals("请安装微信后支付", ShadowToast.getTextOfLatestToast());
        assertEquals("success", payAnswer.kind);
        assertEquals("fail", ((Map<?, ?>) payAnswer.value).get("status"));

        Answer mini = new Answer("launchMiniProgram");
        WeChatHelper.getInstance().setup("wx0", mini).launchMiniProgram(activity, new WxMiniParams());
        // launchMiniProgram also answers success when WeChat is not installed.
        assertEquals("success", mini.kind);

        Answer noAppId = new Answer("handleIntent2");
        // An empty app ID makes handleIntent2 return false and answer an error with code 99.
        assertFalse(WeChatHelper.getInstance().setup("", noAppId).handleIntent2(activity, new Intent(), null));
        assertEquals("error", noAppId.kind);
        assertEquals("99 微信appId不能为控", noAppId.value);
        System.out.println(payAnswer + "\n" + mini + "\n" + noAppId);
    }
}
