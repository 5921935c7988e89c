package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class VRUITest {

    @Test
    public void theBrandPageShowsTheBrandsShoppingPicture() throws Exception {
        // Glide's singleton outlives a test and would deliver to an earlier test's main thread.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // As ShopVrUI builds each brand's page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VRUI.class)
                .putExtra("img_url", Backend.start() + "files/sample.png");
        ImageView picture = Robolectric.buildActivity(VRUI.class, intent).setup().get().findViewById(R.id.iv_vr);
        // The placeholder fades into the picture once it is loaded (a failed load keeps the placeholder).
        Await.until(() -> picture.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) picture.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }
}
