/*
 * Registers the "native_plate" method channel and dispatches its calls to Android actions:
 * dialing, DES decryption, location checks, settings screens, a toast, image picking and QR
 * scanning. The current Activity is tracked through the ActivityAware callbacks and is null
 * between a detach and the next attach. Every case that uses it assumes an activity is attached.
 * Picker and scanner calls do not reply at once: they give the result to a singleton helper, which
 * answers later from its onActivityResult.
 */
package com.jalrelin.fitting.native_plate;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jalrelin.fitting.native_plate.options.PickerOptions;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * NativePlatePlugin
 */
public class NativePlatePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    // / The MethodChannel that will the communication between Flutter and native Android
    // /
    // / This local reference serves to register the plugin with the Flutter Engine and unregister it
    // / when the Flutter Engine is detached from the Activity
    private MethodChannel channel;

    /**
     * Set only while attached; a call that needs it while it is null throws NullPointerException.
     */
    private Activity activity;

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared during configuration changes and set again in
        // onReattachedToActivityForConfigChanges.
        this.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }


    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The Dart side must open a channel with the same name for calls to arrive.
        channel = new MethodChannel(binding.getBinaryMessenger(), "native_plate");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Removing the handler stops calls from reaching this instance once the engine detaches.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "startCall":
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; a missing phoneNum argument becomes "tel:null" through string
                // concatenation.
                phoneIntent.setData(Uri.parse("tel:" + call.argument("phoneNum")));
                this.activity.startActivity(phoneIntent);
                result.success(null);
                break;
            case "encryptUseDES2":
                String to128Result = call.argument("desData");
                // desData is Base64 DES ciphertext, and the reply is the decrypted text, or an
                // empty string if decryption fails.
                String dePassword = DesUtil.decrypt(to128Result);
                result.success(dePassword);
                break;
            case "hasOpenLocation":
                LocationManager locationManager = (LocationManager) this.activity.getSystemService(Service.LOCATION_SERVICE);
                //gps定位
                boolean isGpsProvider=locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
                //网络定位
                boolean isNetWorkProvider=locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
                // True if either provider is on, e.g. GPS off and network on still gives true.
                if(isGpsProvider||isNetWorkProvider){
                    result.success(true);
                }else{
                    result.success(false);
                }
                break;
            case "goToLocationSetting":
                //跳转到系统的定位页面进行设置
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Replies right away without waiting for the user to change anything.
                this.activity.startActivity(intent);
                result.success(null);
                break;
            case "goToActionSetting":
                //跳转到应用详情设置页面
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the settings screen at this app's own details page.
                Uri uri = Uri.parse("package:" + this.activity.getPackageName());
                intent2.setData(uri);
                this.activity.startActivity(intent2);
                result.success(null);
                break;
            case "androidWindowToast":
                // Shows a fixed short message; the text does not depend on the call.
                Toast.makeText(this.activity.getApplicationContext(), "试衣到家已切换至后台运行", Toast.LENGTH_SHORT).show();
                result.success(null);
                break;
            case "selectPicture":
                // The reply must be stored before the picker starts so the helper has a target
                // when the result comes back; no reply is sent here.
                ImagePickerHelper.getInstance().setResult(result);
                PickerOptions options = PickerOptions.fromCall(call);
                ImagePickerHelper.getInstance().pickImages(activity,options);
                break;
            case "takePicture":
                ImagePickerHelper.getInstance().setResult(result);
                ImagePickerHelper.getInstance().takePicture(activity);
                break;
            case "scanQRCode":
                QrCodeScanner.getInstance().setResult(result);
                // Both singletons now hold the same reply, and this call also re-registers the
                // picker listener; each helper clears only its own reference after answering.
                ImagePickerHelper.getInstance().setResult(result);
                QrCodeScanner.getInstance().startScan(activity);
                break;
            default:
                // Unknown method names get notImplemented, so the Dart side receives a
                // MissingPluginException.
                result.notImplemented();
        }
    }
}
