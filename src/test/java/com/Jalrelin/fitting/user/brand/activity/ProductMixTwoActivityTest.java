package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A product and its suits as pages: the title counts them. */
@RunWith(RobolectricTestRunner.class)
public class ProductMixTwoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void productAndItsSuitsArePaged() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductMixTwoActivity.class).putExtra("id", 1);
        ProductMixTwoActivity activity = Robolectric.buildActivity(ProductMixTwoActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_top_title);
        Await.until(() -> title.getText().length() > 0);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("1/" + pager.getAdapter().getCount(), title.getText().toString());
    }
}
